package com.renlania

import org.robolectric.Robolectric
import stubs.host.AndroidHost
import stubs.host.JsSide
import stubs.server.StubServer

/**
 * The program as the start example runs it: the stand-in server, MainApplication and MainActivity,
 * and the JavaScript side's calls. Each test class runs in its own JVM (the SDK is a process-wide
 * singleton).
 */
class AppRun(instantiate: Boolean = true) {
    val server = StubServer.start()
    val activity: MainActivity
    val js: JsSide

    init {
        AndroidHost.prepare()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        js = JsSide(activity)
        if (instantiate) {
            js.instantiate("renlania", "renlania-secret")
            js.module.setSecurityToken(TOKEN)
        }
    }

    fun authenticate(vat: String = CPF): Result<Any?> = js.promise { authenticate(vat, it) }

    fun isAuthenticated(): Boolean = js.promise<Boolean> { isAuthenticated(it) }.getOrThrow()

    fun paths(): List<String> = server.state.requests.map { "${it.method} ${it.path}" }

    /** Runs the main looper until the server has seen [request] ("METHOD /path"). */
    fun awaitRequest(request: String) = JsSide.awaitUntil { request in paths() }

    companion object {
        const val CPF = "12345678909"
        const val TOKEN = "renlania-user-token"
    }
}
