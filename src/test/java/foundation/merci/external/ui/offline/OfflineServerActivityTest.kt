package foundation.merci.external.ui.offline

import android.app.Activity
import com.renlania.AppRun
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.sync.FoundationSyncManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.host.JsSide
import stubs.host.Screen

@RunWith(RobolectricTestRunner::class)
class OfflineServerActivityTest {

    /** Loads home through the SDK; the error it ends with, or null. */
    private fun loadHome(run: AppRun): Throwable? {
        var done = false
        var error: Throwable? = null
        FoundationSyncManager.loadHomeOperator(run.activity.application).subscribe({ done = true }, { error = it; done = true })
        JsSide.awaitUntil { done }
        return error
    }

    /** The offline screen started since the last look, created and resumed as the system would. */
    private fun startedOfflineScreen(): ActivityController<out Activity>? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: ActivityController<out Activity>? = null
        while (true) {
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.className == OfflineServerActivity::class.java.name) {
                found = Robolectric.buildActivity(OfflineServerActivity::class.java, intent).setup()
            }
        }
        return found
    }

    @Test
    fun theServerGoingOfflineShowsTheScreenUntilAReloadFindsItBack() {
        val run = AppRun()
        startedOfflineScreen()
        run.server.state.offline = true

        // A request answered 423 opens the offline screen by itself.
        val error = loadHome(run) as MerciHttpException
        assertEquals(423, error.code)
        assertTrue(error.handledAutomatically)
        val screen = startedOfflineScreen()!!
        val texts = Screen.texts(screen.get().window.decorView)
        assertTrue(texts.toString(), texts.contains("Sem conexão"))

        // Coming back to the screen while the server is still offline reloads home and stays.
        val homes = { run.paths().count { it == "GET /api/v1/customers/home" } }
        val before = homes()
        screen.pause().resume()
        JsSide.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(before + 1, homes())
        assertFalse(screen.get().isFinishing)

        // The server is back: the next reload closes the screen.
        run.server.state.offline = false
        screen.pause().resume()
        JsSide.awaitUntil { screen.get().isFinishing }
        assertEquals(before + 2, homes())
    }
}
