// Stand-in backend for tests and the start example: a small HTTP server in the test's own JVM that
// answers the SDK's /api/v1 endpoints from an in-memory State. Routes (method + path pattern ->
// handler) are registered per module in the *Routes.kt files beside this one.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** An error answer: the status, the alert texts that the SDK reads from the body, its "error" and "code". */
class HttpError(val status: Int, val title: String, val text: String, val code: Int? = null, val error: String = text) :
    RuntimeException("$status $text")

/** A handler's answer when it is not a plain 200 with a JSON body. */
class Reply(val status: Int, val body: Any? = null)

/** Who may call a route: anyone; the app (bearerOther or a live session token); a logged customer. */
enum class Access { OPEN, CLIENT, CUSTOMER }

/** One request as a handler sees it; [customer] is set when the bearer is a live session token. */
class Call(
    val method: String, val path: String, val params: Map<String, String>, val query: Map<String, String>,
    val headers: Map<String, String>, val body: String, val sessionHeader: State.SessionHeader?, val customer: State.Customer?,
) {
    val bearer: String? get() = headers["authorization"]?.removePrefix("Bearer ")?.trim()
    /** The logged customer; routes with Access.CUSTOMER always have one. */
    val me: State.Customer get() = customer ?: throw HttpError(401, "Session expired", "Log in again.")

    private val parsed by lazy { runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() }

    fun json(): JsonObject = parsed ?: throw HttpError(400, "Invalid request", "The request body is not a JSON object.")

    fun string(name: String): String? = json().get(name)?.takeIf { it.isJsonPrimitive }?.asString
}

class Router {
    private class Route(val method: String, val segments: List<String>, val access: Access, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, access: Access, handler: (Call) -> Any?) {
        routes += Route(method, pattern.trim('/').split('/'), access, handler)
    }

    fun get(pattern: String, access: Access = Access.CUSTOMER, h: (Call) -> Any?) = route("GET", pattern, access, h)
    fun post(pattern: String, access: Access = Access.CUSTOMER, h: (Call) -> Any?) = route("POST", pattern, access, h)
    fun put(pattern: String, access: Access = Access.CUSTOMER, h: (Call) -> Any?) = route("PUT", pattern, access, h)
    fun delete(pattern: String, access: Access = Access.CUSTOMER, h: (Call) -> Any?) = route("DELETE", pattern, access, h)

    /** The route for [method] and [path], with the values of its {name} segments. */
    internal fun match(method: String, path: String): Triple<Access, (Call) -> Any?, Map<String, String>>? {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        for (r in routes) {
            if (r.method != method || r.segments.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val ok = r.segments.indices.all { i ->
                val s = r.segments[i]
                if (s.startsWith("{") && s.endsWith("}")) { params[s.substring(1, s.length - 1)] = parts[i]; true } else s == parts[i]
            }
            if (ok) return Triple(r.access, r.handler, params)
        }
        return null
    }
}

class StubServer private constructor(private val keys: KeyPair, val issuerKey: String, val bearerOther: String, port: Int) {
    val state = State()
    val router = Router().apply {
        customerRoutes(this@StubServer)
        authRoutes(this@StubServer)
        commonRoutes(this@StubServer)
        checkoutRoutes(this@StubServer)
        paymentRoutes(this@StubServer)
        withdrawRoutes(this@StubServer)
        marketRoutes(this@StubServer)
        taxisRoutes(this@StubServer)
    }
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        executor = pool
        createContext("/") { handle(it) }
        start()
    }
    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"
    val xSessionPubKey: String = ServerCrypto.publicKeyBase64(keys)
    val settingsFile: File = File("target/merci-settings.properties").absoluteFile

    fun stop() { http.stop(0); pool.shutdownNow() }

    /** The otpauth URL of an account, as its token-encrypted carries it once decrypted. */
    fun otpauthUrl(account: State.Account): String =
        "otpauth://totp/${account.issuerId}:${account.vat}?secret=${account.secret}&period=30&digits=6&algorithm=SHA1"

    fun encryptedToken(account: State.Account): String = ServerCrypto.aesEncrypt(otpauthUrl(account), issuerKey)

    /** An x-session-id value as the client builds it, for tests calling the server directly. */
    fun sessionHeaderFor(vat: String, token: String, appId: String = "", appHash: String = ""): String =
        ServerCrypto.encryptChunks(gson.toJson(mapOf("vat" to vat, "token" to token, "app-id" to appId, "app-hash" to appHash)), keys)

    private fun writeSettings() {
        settingsFile.parentFile.mkdirs()
        val values = listOf("baseUrl" to url, "bearerOther" to bearerOther, "issuerKey" to issuerKey,
            "xSessionPubKey" to xSessionPubKey, "sslKeyPin" to PIN, "sslKeyPinBkp" to PIN_BKP)
        settingsFile.writeText("# Written by the stand-in backend (stubs.server.StubServer) for the SDK in this JVM.\n" +
            values.joinToString("") { (k, v) -> "$k=$v\n" })
        System.setProperty("merci.settings", settingsFile.path)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(state) { dispatch(exchange) }
        } catch (e: HttpError) {
            Reply(e.status, errorBody(e))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, errorBody(HttpError(500, "Something went wrong", e.toString())))
        }
        try {
            exchange.responseHeaders.add("Utc-Server-Time", (System.currentTimeMillis() / 1000).toString())
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
        val sessionHeader = headers["x-session-id"]?.takeIf { it.isNotBlank() }?.let { decryptSessionHeader(it) }
        state.requests += State.Seen(method, path, headers, sessionHeader)
        if (state.offline) throw HttpError(423, "Server offline", "The service is offline for maintenance.")
        val (access, handler, params) = router.match(method, path)
            ?: throw HttpError(404, "Not found", "No endpoint for $method $path.")
        val bearer = headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val customer = state.customerOfToken(bearer)
        if (access != Access.OPEN) checkClient(headers, bearer, customer, access)
        sessionHeader?.let { sh ->
            state.acceptedExternalTokens?.let { if (sh.token !in it) throw HttpError(412, "Session refused", "Invalid external token.") }
            (customer?.vat ?: sh.vat.filter(Char::isDigit).ifEmpty { null })?.let { state.externalTokens[it] = sh.token }
        }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val result = handler(Call(method, path, params, query, headers, body, sessionHeader, customer))
        return when (result) {
            is Reply -> result
            null, is Unit -> Reply(204)
            else -> Reply(200, result)
        }
    }

    private fun checkClient(headers: Map<String, String>, bearer: String?, customer: State.Customer?, access: Access) {
        if (state.clients.isNotEmpty() && state.clients[headers["client-id"]] != headers["client-secret"].orEmpty()) {
            throw HttpError(401, "Access denied", "Unknown client.")
        }
        val known = customer != null || (access == Access.CLIENT && bearer == bearerOther)
        if (!known) throw HttpError(401, "Session expired", "Log in again.")
    }

    private fun decryptSessionHeader(value: String): State.SessionHeader = try {
        val o = JsonParser.parseString(ServerCrypto.decryptChunks(value, keys.private)).asJsonObject
        fun s(name: String) = o.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        State.SessionHeader(s("vat"), s("token"), s("app-id"), s("app-hash"))
    } catch (e: Exception) {
        throw HttpError(412, "Session refused", "The x-session-id header could not be read.")
    }

    private fun errorBody(e: HttpError): Map<String, Any?> = linkedMapOf(
        "status" to e.status.toString(),
        "error" to e.error,
        "code" to e.code,
        "user-title-alert" to e.title,
        "user-text-alert" to e.text,
        "alert-ui" to mapOf("error-title" to e.title, "error-message" to e.text, "dismiss-title" to "OK", "show-support-button" to false),
    )

    companion object {
        val gson = GsonBuilder().disableHtmlEscaping().create()

        // One identity per class loader (so per Robolectric sandbox, like the SDK's cached settings):
        // servers started again here keep the keys and, when it is free, the port the SDK already read.
        private val identity by lazy { ServerCrypto.rsaKeyPair() }
        private val sharedIssuerKey by lazy { ServerCrypto.randomHex(32) }
        private val sharedBearer by lazy { ServerCrypto.randomHex(32) }
        private val PIN = "sha256/" + ServerCrypto.randomBase64(32)
        private val PIN_BKP = "sha256/" + ServerCrypto.randomBase64(32)
        private var lastPort = 0

        /** Starts a server on 127.0.0.1 and points the SDK at it (system property merci.settings). */
        @Synchronized
        fun start(): StubServer {
            val server = try {
                StubServer(identity, sharedIssuerKey, sharedBearer, lastPort)
            } catch (e: BindException) {
                StubServer(identity, sharedIssuerKey, sharedBearer, 0)
            }
            lastPort = server.port
            server.writeSettings()
            return server
        }
    }
}
