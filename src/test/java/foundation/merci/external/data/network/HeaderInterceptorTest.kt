/*
 * Checks that HeaderInterceptor stamps outgoing requests with authorization, agent, client and
 * session headers, and that it records the gap between the device clock and a time the server
 * reports. In setUp, a loopback HttpServer copies the listed request headers into received on each
 * request. When serverTime is set, the server echoes it back as Utc-Server-Time. call() sends one
 * request through a new OkHttpClient that carries the interceptor. Foundation.init in setUp must
 * run before the test reads FoundationPreferences from Koin, and tearDown stops both the server
 * and Koin so the next test can start them again.
 */
package foundation.merci.external.data.network

import com.sun.net.httpserver.HttpServer
import foundation.merci.external.Environment
import foundation.merci.external.Foundation
import foundation.merci.external.MCIRawInfo
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.Session
import foundation.merci.external.data.network.interceptor.HeaderInterceptor
import foundation.merci.external.session.SessionManager
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    /**
     * Filled on each request; a header missing from the request is stored as null, so assertNull
     * can tell a missing header from an empty one.
     */
    private val received = mutableMapOf<String, String?>()
    /**
     * Epoch seconds as text; while it is null, the response carries no Utc-Server-Time header.
     */
    private var serverTime: String? = null
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                listOf("Authorization", "User-Agent", "Client-Id", "Device-Id", "x-session-id").forEach {
                    received[it] = exchange.requestHeaders.getFirst(it)
                }
                serverTime?.let { exchange.responseHeaders.add("Utc-Server-Time", it) }
                // A length of -1 means no response body, so the exchange ends with headers only.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        Foundation.init(RuntimeEnvironment.getApplication()) {
            environment = Environment.SANDBOX
            appId = "br.com.finners.marketpay.db"
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Koin's global context is stopped so that Foundation.init in the next setUp can start it
        // afresh.
        stopKoin()
    }

    private fun call() {
        // The interceptor gets its own bearer and agent; what the server receives shows whether
        // the session overrides them.
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor("bearer-other", "agent/1")).build()
            .newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/api/v1/customers/home").build())
            .execute().close()
    }

    @Test
    fun headersAreAddedAndTheServerClockOffsetIsKept() {
        val preferences = GlobalContext.get().get<FoundationPreferences>()
        // A session with no token, applied without storing it or syncing home, so the header
        // values come only from the interceptor's arguments and defaults.
        SessionManager.storeSessionOperator(RuntimeEnvironment.getApplication(), Session(), store = false, syncHome = false)
            .blockingAwait()
        // The server clock is set 600 seconds behind the device, so the offset should come out
        // near -600; the range below allows five seconds either way for timing.
        serverTime = (System.currentTimeMillis() / 1000 - 600).toString()
        call()

        // Without a session token the bearer is the client's own token; an empty device id is left out.
        assertEquals("Bearer bearer-other", received["Authorization"])
        assertEquals("agent/1", received["User-Agent"])
        assertEquals(MCIRawInfo.clientId, received["Client-Id"])
        assertNull(received["Device-Id"])
        assertEquals("", received["x-session-id"])
        // The message argument prints the actual offset if the check fails.
        assertTrue(preferences.getTimeDiffInSeconds().toString(), preferences.getTimeDiffInSeconds() in -605f..-595f)

        // A server clock within 30 seconds clears the stored offset.
        serverTime = (System.currentTimeMillis() / 1000 + 10).toString()
        // A session with a token is set before the call, so one request checks both the cleared
        // offset and the change of bearer.
        SessionManager.storeSessionOperator(RuntimeEnvironment.getApplication(), Session(token = "token-1"), store = false, syncHome = false)
            .blockingAwait()
        call()
        assertEquals(0f, preferences.getTimeDiffInSeconds())
        // The session's token takes the bearer's place.
        assertEquals("Bearer token-1", received["Authorization"])
    }
}
