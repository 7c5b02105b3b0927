/*
 * Logs in, then shows PasswordBottomSheet directly on the run's activity. A wrong password must
 * leave the sheet open with "Senha inválida", while the log-in password must dismiss it and report
 * true to the delegate.
 */
package kit.merci.auth

import kit.merci.auth.AuthDriver.Companion.registered
import kit.merci.auth.ui.validation.PasswordBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20: without biometrics a payment is confirmed with the log-in password in PasswordBottomSheet. */
@RunWith(RobolectricTestRunner::class)
class PasswordSheetTest {

    @Test
    fun passwordSheetAcceptsOnlyTheLoginPassword() = with(AuthDriver()) {
        run.registered()
        logIn("135790")
        waitFor("the login") { screen.isFinishing }

        // As the checkout's biometry error branch shows it.
        val results = mutableListOf<Boolean>()
        // Pointed at the activity that hosts the sheet, so the sheet lookups below search there
        // rather than in the finished log-in screen.
        screen = run.activity
        PasswordBottomSheet(object : PasswordBottomSheet.Delegate {
            override fun onDismiss(success: Boolean) { results += success }
        }).show(run.activity.supportFragmentManager, PasswordBottomSheet.TAG)
        typeInSheet(R.id.pwdEditText, "000000")
        waitFor("refusal") { "Senha inválida" in sheetTexts() }
        typeInSheet(R.id.pwdEditText, "135790")
        waitFor("dismiss") { sheet() == null }
        // A single true shows that the refused attempt did not call onDismiss at all.
        assertEquals(listOf(true), results)
    }
}
