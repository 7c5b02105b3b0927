/*
 * Builds one log record for a tagged step and its result, stamped with a timestamp, date text,
 * platform and app version, and named for Gson JSON output. The secondary constructor turns a
 * thrown exception into error text and a stack trace through the companion helpers, and it
 * defaults the result to FATAL_ERROR.
 */
package foundation.merci.external.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import foundation.merci.external.Foundation
import foundation.merci.external.data.network.exception.MerciHttpException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

data class MCILogData(
    val tag: MCILogTag,
    val result: MCILogResult,
    val timestamp: Long = Date().time,
    @SerializedName("formatted-date")
    val formattedDate: String = dateFormat.format(Date()),
    @SerializedName("internal-id")
    val internalId: String?,
    val platform: String = "Android",
    val error: String? = null,
    val stackTrace: String? = null,
    @SerializedName("custom-data")
    val customData: String? = null,
    val version: String? = try {
        /**
         * If reading Foundation.params throws, version becomes an empty string and construction
         * does not fail.
         */
        Foundation.params.versionName
    } catch (e: Exception) {
        ""
    }
) {
    companion object {
        /**
         * Formats the default formattedDate day first, with a 24-hour clock.
         */
        private val dateFormat =
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale("pt", "BR"))

        private fun errorMessageOf(exception: Throwable): String? = when (exception) {
            // Para HttpException, salva o body de erro da resposta.
            is HttpException -> exception.response()?.errorBody()?.string()
            is MerciHttpException -> if (exception.httpError == null)
                // Without an httpError, this uses the wrapped throwable's message, or else the
                // exception's own toString. With an httpError, it writes that object as JSON.
                exception.throwable?.message ?: exception.toString()
            else Gson().toJson(exception.httpError)
            else -> exception.cause?.message ?: exception.toString()
        }

        /**
         * For MerciHttpException this prefers the wrapped throwable's trace and falls back to the
         * wrapper's own trace when nothing is wrapped.
         */
        private fun stackTraceOf(exception: Throwable): String? = when (exception) {
            is MerciHttpException -> exception.throwable?.stackTraceToString()
                ?: exception.stackTraceToString()
            else -> exception.stackTraceToString()
        }
    }

    @Throws(IOException::class)
    constructor(
        tag: MCILogTag,
        internalId: String?,
        exception: Throwable,
        result: MCILogResult = MCILogResult.FATAL_ERROR,
        customData: String? = null
    ) : this(
        tag = tag,
        result = result,
        internalId = internalId,
        error = errorMessageOf(exception),
        stackTrace = stackTraceOf(exception),
        customData = customData
    )
}
