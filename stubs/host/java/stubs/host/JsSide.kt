// Stand-in for the React Native app's JavaScript side, which is not in this repository: it calls
// MerciModule's @ReactMethods as the JavaScript code would, with a ReactApplicationContext whose
// current activity is the app's activity, and runs the main looper until their answers arrive.
package stubs.host

import android.app.Activity
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.renlania.MerciModule
import foundation.merci.external.bus.MerciRxBus
import org.robolectric.Shadows.shadowOf

class JsSide(activity: Activity) {

    val reactContext = ReactApplicationContext(activity.application).apply { onHostResume(activity) }
    val module = MerciModule(reactContext)

    /** instantiate, then wait for the SDK to report itself initialized. */
    fun instantiate(clientId: String, clientSecret: String) {
        module.instantiate(clientId, clientSecret)
        awaitUntil { MerciRxBus.platformInitialized.value == true }
    }

    /** Calls a promise-taking method and waits for the promise: the resolved value, or the rejection. */
    fun <T> promise(call: MerciModule.(Promise) -> Unit): Result<T> {
        val promise = JsPromise()
        module.call(promise)
        awaitUntil { promise.result != null }
        @Suppress("UNCHECKED_CAST")
        return promise.result as Result<T>
    }

    private class JsPromise : Promise {
        var result: Result<Any?>? = null
        override fun resolve(value: Any?) { result = Result.success(value) }
        private fun fail(code: String?, message: String?, throwable: Throwable?) {
            result = Result.failure(RejectedException(code, message ?: throwable?.message, throwable))
        }
        override fun reject(code: String, message: String?) = fail(code, message, null)
        override fun reject(code: String, throwable: Throwable?) = fail(code, null, throwable)
        override fun reject(code: String, message: String?, throwable: Throwable?) = fail(code, message, throwable)
        override fun reject(throwable: Throwable) = fail(null, null, throwable)
        override fun reject(throwable: Throwable, userInfo: WritableMap) = fail(null, null, throwable)
        override fun reject(code: String, userInfo: WritableMap) = fail(code, null, null)
        override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = fail(code, null, throwable)
        override fun reject(code: String, message: String?, userInfo: WritableMap) = fail(code, message, null)
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = fail(code, message, throwable)
        @Deprecated("as in Promise") override fun reject(message: String) = fail(null, message, null)
    }

    class RejectedException(val code: String?, message: String?, cause: Throwable?) : Exception(message, cause)

    companion object {
        /** Runs the main looper until [condition] holds; fails after [timeoutMillis]. */
        fun awaitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "Timed out waiting on the main looper" }
                Thread.sleep(20)
            }
        }
    }
}
