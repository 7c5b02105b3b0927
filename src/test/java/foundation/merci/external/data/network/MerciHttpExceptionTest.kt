/*
 * Checks how MerciHttpException.fromThrowable classifies failures. httpError builds a Retrofit
 * HttpException around a JSON-typed error body with a given status. The first test maps statuses
 * 423, 401, 412 and 500 to error types and checks that the alert fields are parsed from the body,
 * or left null when the body is not JSON. The second test covers a refused connection, a TLS
 * handshake whose cause is kept, an unrelated exception, and an existing MerciHttpException that
 * passes through unchanged.
 */
package foundation.merci.external.data.network

import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import java.net.ConnectException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class MerciHttpExceptionTest {

    /**
     * Response.error rejects codes below 400, so only error statuses can be built here; the media
     * type is fixed, so parsing depends only on the body text.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun httpStatusesMapToTheirTypesWithTheParsedAlert() {
        val offline = MerciHttpException.fromThrowable(
            httpError(423, """{"user-title-alert":"Fora do ar","alert-ui":{"error-title":"Servidor offline"}}""")
        )
        assertEquals(423, offline.code)
        assertEquals(MerciHttpErrorType.OFFLINE_SERVER, offline.type)
        assertEquals("Fora do ar", offline.httpError?.title)
        assertEquals("Servidor offline", offline.httpError?.alertUI?.errorTitle)

        // With empty bodies, the type comes from the status alone.
        assertEquals(MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED, MerciHttpException.fromThrowable(httpError(401, "")).type)
        assertEquals(MerciHttpErrorType.INVALID_EXTERNAL_TOKEN, MerciHttpException.fromThrowable(httpError(412, "")).type)
        // A body that is not JSON still yields SERVER_ERROR from status 500, with no parsed alert.
        val unparsable = MerciHttpException.fromThrowable(httpError(500, "<html>"))
        assertEquals(MerciHttpErrorType.SERVER_ERROR, unparsable.type)
        assertNull(unparsable.httpError)
    }

    @Test
    fun networkAndTlsFailuresAndRewrapping() {
        assertEquals(MerciHttpErrorType.CONNECTION_ERROR, MerciHttpException.fromThrowable(ConnectException()).type)

        val cause = CertificateException("pin")
        // The handshake exception is unwrapped: throwable holds its cause, and the type is
        // OFFLINE_SERVER rather than CONNECTION_ERROR.
        val tls = MerciHttpException.fromThrowable(SSLHandshakeException("handshake").apply { initCause(cause) })
        assertEquals(MerciHttpErrorType.OFFLINE_SERVER, tls.type)
        assertSame(cause, tls.throwable)

        assertEquals(MerciHttpErrorType.UNKNOWN, MerciHttpException.fromThrowable(IllegalStateException()).type)
        val existing = MerciHttpException(type = MerciHttpErrorType.NO_CONTENT, throwable = null)
        // An exception that is already classified is returned as the same instance, not wrapped
        // again.
        assertSame(existing, MerciHttpException.fromThrowable(existing))
    }
}
