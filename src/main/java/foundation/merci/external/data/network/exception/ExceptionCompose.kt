/*
 * Converts failures of an RxJava Single into one error type. composeRetrofitRxAdapterHttpException
 * returns a transformer that replaces any upstream error with the one built by toErrorSingle. HTTP
 * errors become SERVER_ERROR, with the server's JSON error body parsed when possible. Timeouts,
 * unknown hosts and refused connections become NETWORK. Everything else stays UNKNOWN, with the
 * original throwable attached.
 */
package foundation.merci.external.data.network.exception

import com.google.gson.GsonBuilder
import foundation.merci.external.data.network.response.ServerErrorResponse
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

internal object ExceptionCompose {

    /**
     * Apply this with compose(). Success values pass through untouched and only the error path is
     * replaced.
     */
    fun <T : Any> composeRetrofitRxAdapterHttpException(): SingleTransformer<T, T> =
        SingleTransformer { single: Single<T> ->
            single.onErrorResumeNext { throwable ->
                return@onErrorResumeNext toErrorSingle(throwable)
            }
        }

    private fun <T : Any> toErrorSingle(error: Throwable): SingleSource<T> {
        // This is the default result, kept for any throwable that matches none of the branches
        // below.
        var exceptionError = ExceptionError(ExceptionType.UNKNOWN, throwable = error)

        try {
            if (error is HttpException) {
                var errorResponse: ServerErrorResponse? = null

                // Reading the body can throw IOException. The outer catch then reports UNKNOWN
                // carrying that exception instead of the HttpException.
                val errorBody: String? = error.response()?.errorBody()?.string()
                try {
                    errorResponse = createCustomGson(GsonBuilder())
                        .fromJson(errorBody ?: "", ServerErrorResponse::class.java)
                } catch (ex: Exception) {
                    // A body that fails to parse is only logged. The error is still reported as
                    // SERVER_ERROR, with a null response.
                    MerciLogger.debug(throwable = ex)
                }

                exceptionError = ExceptionError(ExceptionType.SERVER_ERROR, errorResponse, error)
            } else if (error is SocketTimeoutException ||
                error is UnknownHostException ||
                error is ConnectException
            ) {
                exceptionError = ExceptionError(ExceptionType.NETWORK, throwable = error)
            }
        } catch (ioException: IOException) {
            exceptionError = ExceptionError(ExceptionType.UNKNOWN, throwable = ioException)
        }

        return Single.error<T>(exceptionError)
    }
}
