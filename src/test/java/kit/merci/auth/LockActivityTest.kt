/*
 * Drives a full log-in through an AuthDriver, then builds LockActivity on its own and checks that
 * its sheet's primary button ends the session in two places: the fake server's session map and
 * SessionManager on the device.
 */
package kit.merci.auth

import foundation.merci.external.session.SessionManager
import kit.merci.auth.AuthDriver.Companion.registered
import kit.merci.auth.ui.password.LockActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 19: the session-ended screen logs the customer out on the server and on the device. */
@RunWith(RobolectricTestRunner::class)
class LockActivityTest {

    @Test
    fun sessionEndedLogsOut() = with(AuthDriver()) {
        run.registered()
        logIn("135790")
        waitFor("the login") { screen.isFinishing }
        // Captured while still logged in, so that after logout the server's session map can be
        // checked against the same key.
        val token = SessionManager.session?.token
        assertTrue(SessionManager.isLoggedCustomer && run.server.state.sessions.containsKey(token!!))
        screen = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        assertTrue(sheetTexts().toString(), "Sua sessão terminou. Entre novamente para continuar." in sheetTexts())
        tapInSheet(R.id.primaryButton)
        // Waits for both at once: the revoke request reaching the server and the local log-in flag
        // clearing. They need not happen in the same step.
        waitFor("logout") { "POST /api/v1/customers/authentication/revoke" in run.paths() && !SessionManager.isLoggedCustomer }
        assertFalse(run.server.state.sessions.containsKey(token!!))
        assertFalse(SessionManager.isSessionCreated)
    }
}
