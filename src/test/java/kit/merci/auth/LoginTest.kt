/*
 * Logs a registered customer in, first with a wrong password and then with the right one. It
 * checks what the log-in leaves behind: an OK result tagged "LOGIN", and a SessionManager session
 * whose CPF matches the server's session map for its token. It also checks that the password is
 * stored on the device and that a home request follows the last authentication POST.
 */
package kit.merci.auth

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.renlania.AppRun
import foundation.merci.external.data.local.SessionLocalRepository
import foundation.merci.external.session.SessionManager
import kit.merci.auth.AuthDriver.Companion.registered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15 (after 13, 14): a registered customer logs in with the 6-digit password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun registeredCustomerLogsInWithThePassword() = with(AuthDriver()) {
        // registered gives back the customer record; its vat is compared below with the session's
        // CPF and with the server's session entry.
        val customer = run.registered(password = "135790")
        logIn("000000")
        // The server refuses a wrong password; the user closes the sheet and types it again.
        assertTrue(sheetTexts().toString(), "The password is not correct." in sheetTexts())
        tapInSheet(R.id.primaryButton)
        type(R.id.pwdView, "135790")
        waitFor("the end of the login") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("LOGIN", shadowOf(screen).resultIntent.getStringExtra("authOrigin"))
        assertTrue(SessionManager.isLoggedCustomer)
        assertEquals(customer.vat, SessionManager.session?.customer?.cpf)
        assertEquals(customer.vat, run.server.state.sessions[SessionManager.session?.token])
        assertEquals("135790", SessionLocalRepository().loadCredentials(RuntimeEnvironment.getApplication())?.password)
        val paths = run.paths()
        // lastIndexOf picks the final authentication POST, the successful one, so a home request
        // sent before the refused attempt or between the two attempts would not satisfy the check.
        assertTrue(paths.toString(), "GET /api/v1/customers/home" in paths.drop(paths.lastIndexOf("POST /api/v1/customers/authentication")))
    }
}
