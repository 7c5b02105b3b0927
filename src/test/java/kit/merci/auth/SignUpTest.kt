package kit.merci.auth

import com.renlania.AppRun
import foundation.merci.external.session.SessionManager
import kit.merci.auth.ui.AuthFirstStepFragment
import kit.merci.auth.ui.signup.SignUpEmailFragment
import kit.merci.auth.ui.signup.SignUpPasswordFragment
import kit.merci.auth.ui.signup.SignUpUserDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide
import kit.merci.auth.AuthDriver.Companion.PHONE

/** Jobs 13, 14, 16: a launch that needs a customer identifies a new one by SMS and signs them up. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Test
    fun newCustomerIdentifiesConfirmsTheSmsAndSignsUp() = with(AuthDriver()) {
        launchNeedingLogin()

        // A wrong code is refused by the server and leads back to the identification.
        val first = identify()
        typeCode(if (first.code == "000000") "111111" else "000000")
        assertTrue(sheetTexts().toString(), "The code doesn't match the one we sent you." in sheetTexts())
        tapInSheet(R.id.primaryButton)
        await<AuthFirstStepFragment>()

        // A new SMS, resent once; the resent code confirms and opens the sign-up.
        val sms = identify()
        tap(R.id.resendButton)
        assertEquals(2, sms.smsSent)
        typeCode(sms.code)
        await<SignUpUserDataFragment>()

        type(R.id.textFirstName, "Ana")
        type(R.id.testLastName, "Souza")
        tap(R.id.buttonContinue)
        await<SignUpEmailFragment>()
        type(R.id.inputEmail, "ana@example.test")
        tap(R.id.buttonEmailContinue)
        await<SignUpPasswordFragment>()
        type(R.id.pwdView, "246810")
        type(R.id.pwdView2, "246810")
        tap(R.id.continueButton)
        tapInSheet(R.id.primaryButton) // accepts the terms
        JsSide.awaitUntil { AuthDriver.texts(screen).any { "Conta criada" in it } }

        val customer = run.server.state.customers[AppRun.CPF]!!
        assertEquals(listOf("Ana Souza", "ana@example.test", "246810", PHONE), listOf(customer.name, customer.email, customer.password, customer.phone))
        assertTrue(SessionManager.isLoggedCustomer)
        assertFalse(run.server.state.sessions.isEmpty())
    }
}
