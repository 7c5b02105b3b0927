package foundation.merci.external.util

import android.util.Log

/**
 * The SDK's debug log. Callers name the throwable in several ways, so each name is a parameter.
 */
object MerciLogger {
    private const val TAG = "MerciSDK"

    fun debug(message: () -> String?) {
        Log.d(TAG, message() ?: "")
    }

    fun debug(throwable: Throwable?) {
        debug(null, throwable)
    }

    fun debug(
        message: String? = null,
        throwable: Throwable? = null,
        exception: Throwable? = null,
        e: Throwable? = null,
        t: Throwable? = null,
        tr: Throwable? = null,
        error: Throwable? = null
    ) {
        val cause = throwable ?: exception ?: e ?: t ?: tr ?: error
        Log.d(TAG, message ?: cause?.message ?: "", cause)
    }
}
