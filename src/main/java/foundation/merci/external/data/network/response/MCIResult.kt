/*
 * Represents a network outcome as Success with a value, Failure with an optional
 * MerciHttpException, or Loading. The companion converts a Kotlin Result into one of these, and
 * the fold extension dispatches on the case.
 */
package foundation.merci.external.data.network.response

import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.util.MerciLogger

sealed class MCIResult<out T> {
    data class Success<T>(val value: T) : MCIResult<T>()

    /**
     * from and map leave error null when the thrown exception is not a MerciHttpException.
     */
    data class Failure(val error: MerciHttpException?) : MCIResult<Nothing>()

    object Loading : MCIResult<Nothing>()

    companion object {
        fun <T> from(result: Result<T>): MCIResult<T> =
            result.fold(
                onSuccess = { Success(it) },
                onFailure = {
                    MerciLogger.debug(e = it)
                    Failure(it as? MerciHttpException)
                }
            )

        /**
         * Applies transform only on success; if transform throws, the exception propagates instead
         * of becoming a Failure.
         */
        fun <T, R> map(result: Result<T>, transform: (T) -> R): MCIResult<R> =
            result.fold(
                onSuccess = { Success(transform(it)) },
                onFailure = {
                    MerciLogger.debug(e = it)
                    Failure(it as? MerciHttpException)
                }
            )
    }
}

/**
 * For Loading, nothing runs unless onLoading is supplied.
 */
inline fun <S> MCIResult<S>.fold(
    onSuccess: (value: S) -> Unit,
    onFailure: (exception: MerciHttpException?) -> Unit,
    noinline onLoading: (() -> Unit)? = null
) {
    when (this) {
        is MCIResult.Success -> onSuccess(value)
        is MCIResult.Failure -> onFailure(error)
        is MCIResult.Loading -> onLoading?.invoke()
    }
}
