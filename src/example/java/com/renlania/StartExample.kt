package com.renlania

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubs.host.AndroidHost
import stubs.host.JsSide
import stubs.host.ReactEngineStandIn
import stubs.host.Screen
import stubs.server.StubServer

/**
 * The program's start, as README.md runs it: the stand-in server, MainApplication and MainActivity
 * under Robolectric, then what the JavaScript side calls: instantiate, setSecurityToken,
 * authenticate, and the call named by the system property start.call, then taps in turn the texts
 * that start.tap lists (comma-separated) on the screen that shows. Prints the app's log, the
 * requests that the server saw and what the screen shows, and saves it as target/start-<call>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp") // a phone's screen, so that what a user taps is on it
class StartExample {

    @Test
    fun start() {
        val call = System.getProperty("start.call").orEmpty()
        ShadowLog.stream = System.out
        val server = StubServer.start()
        AndroidHost.prepare()
        println("stand-in server at ${server.url}")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("launch options: configObjectString=${ReactEngineStandIn.launchOptions?.getString("configObjectString")}")

        val js = JsSide(activity)
        js.instantiate("renlania", "renlania-secret")
        js.module.setSecurityToken("renlania-user-token")
        println("authenticate: ${js.promise<Any?> { authenticate("12345678909", it) }}")

        when (call) {
            "launchPayment" -> js.module.launchPayment()
            "launchMarketPay" -> js.module.launchMarketPay()
            "isAuthenticated" -> println("isAuthenticated: ${js.promise<Any?> { isAuthenticated(it) }}")
            "revokeAuthentication" -> js.module.revokeAuthentication()
            "" -> Unit
            else -> error("unknown call $call")
        }
        var screen: android.app.Activity = activity
        var answered: Any? = null
        fun settle() {
            val end = System.currentTimeMillis() + 5_000
            JsSide.awaitUntil { System.currentTimeMillis() > end }
            // A new screen settles in turn.
            Screen.follow(screen).takeIf { it !== screen }?.also { screen = it; return settle() }
            // The system's permission dialog, answered as a user who denies (this machine has no location).
            shadowOf(screen).lastRequestedPermission?.takeIf { it !== answered }?.also {
                answered = it
                println("permission asked: ${it.requestedPermissions.joinToString()}: denied")
                screen.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { -1 })
                settle()
            }
        }
        settle()
        System.getProperty("start.tap").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            println("tap: $it")
            Screen.tap(screen, it)
            settle()
        }

        server.state.requests.forEach { println("server saw: ${it.method} ${it.path}") }
        println(Screen.describe(screen))
        File("target/start-${call.ifEmpty { "none" }}.png").also { Screen.savePng(screen, it) }.let { println("screenshot: $it") }
        server.stop()
    }
}
