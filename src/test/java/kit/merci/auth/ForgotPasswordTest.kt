/*
 * Walks the forgot-password flow through AuthDriver. A registered customer reaches the login
 * screen and asks for a reset, first with a wrong e-mail and then with the right one. The reset
 * link the server records opens ResetPasswordActivity. There, a mismatched pair is rejected before
 * the new password is saved on the server's customer record.
 */
package kit.merci.auth

import android.content.Intent
import android.net.Uri
import com.renlania.AppRun
import kit.merci.auth.AuthDriver.Companion.registered
import kit.merci.auth.ui.login.LoginForgotPwdFragment
import kit.merci.auth.ui.password.reset.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 17, 18: forgot password from the login screen, then the e-mailed link resets it. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Test
    fun forgotPasswordSendsTheLinkThatResetsIt() = with(AuthDriver()) {
        // Kept so the test can read the password the server holds after the reset.
        val customer = run.registered(password = "135790", email = "ana@example.test")
        // An empty password, because only the login screen is needed, not a sign-in.
        logIn("")
        tap(R.id.forgotPwdButton)
        await<LoginForgotPwdFragment>()
        type(R.id.textCPF, AppRun.CPF)
        type(R.id.textEmail, "other@example.test")
        tap(R.id.continueButton)
        // The server refuses the CPF with another e-mail; the sheet is closed with its primary
        // button before trying again.
        assertTrue(sheetTexts().toString(), "No account has this CPF and e-mail." in sheetTexts())
        tapInSheet(R.id.primaryButton)
        type(R.id.textEmail, "ana@example.test")
        tap(R.id.continueButton)
        waitFor("success") { AuthDriver.texts(screen).any { "E-mail enviado" in it } }
        // single() fails unless exactly one link was sent, so the refused attempt must have sent
        // none.
        val link = auth.resetLinks.single()

        // The link opens the reset screen (the manifest's filter), which sets the new password.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolving through the package manager checks that the manifest's filter matches the link
        // before the activity is built directly.
        assertEquals(ResetPasswordActivity::class.java.name, run.activity.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // Reassigning screen points the driver's view lookups at the reset activity.
        screen = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        type(R.id.pwdView, "112233")
        type(R.id.pwdView2, "112234")
        // Two six-character passwords enable continue even when they differ; the mismatch is only
        // caught after the tap.
        waitFor("enabled") { enabled(R.id.continueButton) }
        tap(R.id.continueButton)
        assertTrue(sheetTexts().toString(), "As senhas não conferem" in sheetTexts())
        tapInSheet(R.id.primaryButton)
        type(R.id.pwdView2, "112233")
        tap(R.id.continueButton)
        waitFor("changed") { AuthDriver.texts(screen).any { "Sua senha foi alterada." in it } }
        assertEquals("112233", customer.password)
    }
}
