/*
 * Wraps network failures in one parcelable exception that carries an HTTP code, an error category,
 * an optional parsed error body and the underlying cause. Companion factories build it from a
 * Retrofit HttpException, from connection, SSL or other throwables, or from a raw Retrofit
 * Response. They parse the error body with the custom Gson, and httpError stays null when parsing
 * fails. Parcel writing and reading must use the same field order: code, type, a presence int
 * followed by the body, the throwable as Serializable, and the handled flag as an int. toJson
 * serializes the exception for transport under a byte limit.
 */
package foundation.merci.external.data.network.exception

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import foundation.merci.external.data.parser.createCustomGson
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException
import retrofit2.Response

/**
 * code defaults to 0 for failures without an HTTP response, such as connection and SSL errors.
 * handledAutomatically is the only mutable property, so it can be flagged after construction.
 */
data class MerciHttpException(
    val code: Int = 0,
    val type: MerciHttpErrorType,
    val httpError: MerciHttpError? = null,
    val throwable: Throwable?,
    var handledAutomatically: Boolean = false
) : Exception(throwable), Parcelable {

    companion object {
        const val EXTRA = "merciHttpExceptionExtra"

        @JvmField
        val CREATOR: Parcelable.Creator<MerciHttpException> = object : Parcelable.Creator<MerciHttpException> {
            // Reads fields in exactly the order writeToParcel writes them; the int read before the
            // body is 0 when httpError was null, and then no body is read.
            override fun createFromParcel(source: Parcel): MerciHttpException = MerciHttpException(
                source.readInt(),
                MerciHttpErrorType.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) {
                    null
                } else {
                    MerciHttpError.CREATOR.createFromParcel(source)
                },
                source.readSerializable() as Throwable?,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<MerciHttpException?> = arrayOfNulls(size)
        }

        /**
         * An existing MerciHttpException is returned as is, so converting the same error twice
         * does not nest wrappers.
         */
        fun fromThrowable(throwable: Throwable): MerciHttpException {
            return when (throwable) {
                is MerciHttpException -> throwable
                is HttpException -> {
                    // Reading the error body as a string consumes it.
                    val errorBody = throwable.response()?.errorBody()?.string()
                    val httpError: MerciHttpError? = try {
                        // A missing body becomes an empty string, for which Gson returns null; any
                        // parse exception also leaves httpError null instead of failing the
                        // conversion.
                        GsonBuilder().createCustomGson().fromJson<MerciHttpError>(errorBody ?: "", MerciHttpError::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    MerciHttpException(
                        code = throwable.code(),
                        type = MerciHttpErrorType.fromHttpErrorCode(throwable.code()),
                        throwable = throwable,
                        httpError = httpError
                    )
                }

                is SocketTimeoutException,
                is UnknownHostException,
                is ConnectException -> MerciHttpException(
                    type = MerciHttpErrorType.CONNECTION_ERROR,
                    throwable = throwable
                )

                is SSLPeerUnverifiedException,
                is SSLHandshakeException -> {
                    // For SSL failures the inner cause is stored when present, so the kept
                    // throwable is the underlying error rather than the SSL wrapper.
                    val t = if(throwable.cause != null) {
                        throwable.cause
                    } else {
                        throwable
                    }
                    MerciHttpException(
                        type = MerciHttpErrorType.OFFLINE_SERVER,
                        throwable = t
                    )
                }
                else -> MerciHttpException(
                    throwable = throwable,
                    type = MerciHttpErrorType.UNKNOWN
                )
            }
        }

        /**
         * Unlike fromThrowable, no cause is attached, and the category comes only from the status
         * code, e.g. a 500 response goes through fromHttpErrorCode(500). Reading the body can
         * throw IOException.
         */
        @Throws(IOException::class)
        fun fromResponse(response: Response<*>): MerciHttpException {
            val errorJson = response.errorBody()?.string() ?: ""
            val code = response.code()
            var errorBody: MerciHttpError? = null
            try {
                errorBody = GsonBuilder().createCustomGson().fromJson<MerciHttpError>(
                    errorJson, object : TypeToken<MerciHttpError>() {
                    }.type
                )
            } catch (e: Exception) {
                // No error body or error body not parsable
            }
            return MerciHttpException(
                code = code,
                type = MerciHttpErrorType.fromHttpErrorCode(code),
                throwable = null,
                httpError = errorBody
            )
        }

        /**
         * Returns the error type of a MerciHttpException, or UNKNOWN for any other throwable.
         */
        fun getErrorType(throwable: Throwable): MerciHttpErrorType {
            return if (throwable is MerciHttpException) {
                throwable.type
            } else {
                MerciHttpErrorType.UNKNOWN
            }
        }

        /**
         * A fixed 403 exception with a canned alert body; its type stays UNKNOWN despite the code.
         */
        fun buildForbiddenException(): MerciHttpException {
            return MerciHttpException(
                code = HttpURLConnection.HTTP_FORBIDDEN,
                type = MerciHttpErrorType.UNKNOWN,
                throwable = IllegalStateException("Forbidden"),
                httpError = MerciHttpError(
                    status = "error",
                    error = "forbidden",
                    title = "Forbidden",
                    message = "Forbidden reason",
                    alertUI = MerciHttpErrorAlert(
                        errorTitle = "Forbidden",
                        errorMessage = "Forbidden reason",
                        dismissTitle = "OK"
                    )
                )
            )
        }

        /**
         * The alert title appends the given code, e.g. 42 gives "Internal Server Error 42", while
         * a null code gives "Internal Server Error null".
         */
        fun buildInternalServerError(internalServerErrorCode: Int?): MerciHttpException {
            val internalServerErrorMessage: String = "Internal Server Error"
            return MerciHttpException(
                code = HttpURLConnection.HTTP_BAD_REQUEST,
                type = MerciHttpErrorType.SERVER_ERROR,
                throwable = IllegalStateException(internalServerErrorMessage),
                httpError = MerciHttpError(
                    status = "internalServerError",
                    error = "internalServerError",
                    internalServerErrorCode = internalServerErrorCode,
                    title = "Internal Server Error",
                    message = "Reason",
                    alertUI = MerciHttpErrorAlert(
                        errorTitle = "${internalServerErrorMessage} ${internalServerErrorCode}",
                        errorMessage = "Reason",
                        dismissTitle = "OK"
                    )
                )
            )
        }

    }

    override fun describeContents() = 0

    /**
     * The order here must match createFromParcel; writeSerializable works for the throwable
     * because Throwable implements Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        type.writeToParcel(this, flags)
        if (httpError == null) {
            writeInt(0)
        } else {
            writeInt(1)
            httpError.writeToParcel(this, flags)
        }
        writeSerializable(throwable)
        writeInt((if (handledAutomatically) 1 else 0))
    }

    /**
     * Measures the UTF-8 byte length of the full JSON; above maxSizeInBytes it serializes a copy
     * whose throwable is null and returns that, which is not checked against the limit again.
     */
    fun toJson(maxSizeInBytes: Int): String {
        var json = Gson().toJson(this)
        val size = json.toByteArray().size
        // Drop the throwable when the full JSON exceeds the size limit.
        if (size > maxSizeInBytes) {
            val newException = MerciHttpException(code, type, httpError, null, handledAutomatically)
            json = Gson().toJson(newException)
        }
        return json
    }
}
