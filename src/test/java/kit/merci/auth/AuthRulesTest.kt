/*
 * Checks the input rules that AuthViewModel and ResetPasswordViewModel apply before calling the
 * server. useCase wraps a dynamic proxy of AuthAPI that records each method name in calls and then
 * fails. An empty calls list therefore proves a rule stopped the request, and a single name proves
 * it went through. idle runs the main looper so posted results are delivered.
 */
package kit.merci.auth

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.local.SessionLocalRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import kit.merci.auth.data.model.ChangePwdValidation
import kit.merci.auth.data.network.AuthAPI
import kit.merci.auth.data.remote.CustomerRemoteRepository
import kit.merci.auth.domain.CustomerUseCase
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ResetPasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide

/** The rules the auth screens check before calling the server (no SDK started). */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    /** The requests that reached the API (each one fails: no server here). */
    private val calls = mutableListOf<String>()
    /**
     * JUnit creates a new test object for each test, so calls and this use case start fresh every
     * time.
     */
    private val useCase = CustomerUseCase(app, CustomerRemoteRepository(
        Proxy.newProxyInstance(AuthAPI::class.java.classLoader, arrayOf(AuthAPI::class.java)) { _, m, _ ->
            calls += m.name
            val offline = IllegalStateException("offline")
            // The error's type follows the method's declared return type, so Completable and
            // Single endpoints each fail in the form their callers subscribe to.
            if (m.returnType == Completable::class.java) Completable.error(offline) else Single.error<Any>(offline)
        } as AuthAPI), SessionLocalRepository())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cpfAndPhoneMustBeValidBeforeTheSmsIsAsked() {
        val vm = AuthViewModel(app, useCase)
        // Sets both fields and requires both checks to pass, so each case below changes one input.
        fun valid(cpf: String, phone: String): Boolean {
            vm.vatNumber = cpf; vm.phone = phone
            return vm.cpfIsValid() && vm.phoneIsValid()
        }
        assertTrue(valid("12345678909", "11987654321"))
        assertFalse(valid("12345678900", "11987654321")) // wrong check digit
        assertFalse(valid("11111111111", "11987654321")) // repeated digits
        // Ten digits, which is too short for a CPF.
        assertFalse(valid("1234567890", "11987654321"))
        assertFalse(valid("12345678909", "1187654321"))  // 10 digits
        assertFalse(valid("12345678909", "11887654321")) // not a mobile (no 9)
        // The phone left invalid by the last case blocks the SMS request.
        vm.requestCode()
        idle()
        assertTrue(calls.isEmpty())
        vm.phone = "11987654321"
        vm.requestCode()
        idle()
        // Once both inputs are valid, exactly one request reaches requestAuthSMS.
        assertEquals(listOf("requestAuthSMS"), calls)
    }

    @Test
    fun signUpPasswordHasSixCharactersTypedTwice() {
        val vm = AuthViewModel(app, useCase)
        fun proceeds(pwd: String, pwd2: String): Boolean {
            vm.pwd = pwd; vm.pwd2 = pwd2
            vm.createPwdProceed()
            idle()
            // Finished means both passwords passed; this step sends nothing to the server.
            return vm.createPwdFieldsData.value is ViewModelAction.Finished
        }
        // Five and seven characters both fail, so the length must be exactly six; a pair that
        // differs fails as well.
        assertFalse(proceeds("12345", "12345"))
        assertFalse(proceeds("1234567", "1234567"))
        assertFalse(proceeds("123456", "123457"))
        assertTrue(proceeds("123456", "123456"))
        assertTrue(calls.isEmpty())
    }

    @Test
    fun resetPasswordNeedsTheLinkIdAndTwoEqualSixCharacterPasswords() {
        val vm = ResetPasswordViewModel(app, useCase)
        assertFalse(vm.changePwdIsEnabled("12345", "12345"))
        assertFalse(vm.changePwdIsEnabled("123456", "1234567"))
        // The enable check looks only at length, not equality: two different six-character
        // passwords still enable the action.
        assertTrue(vm.changePwdIsEnabled("123456", "654321"))
        fun result(pwd0: String, pwd1: String): Any? {
            vm.executeChangePwdAction(pwd0, pwd1)
            idle()
            return vm.changePwdData.value
        }
        assertEquals(null, result("123456", "123456")) // no id from the link: nothing is sent
        vm.changePasswordId = "reset-1"
        // Once an id is set, failed checks are reported as ChangePwdValidation values without any
        // request being sent.
        assertEquals(ChangePwdValidation.FAILED_TOO_SHORT, result("12345", "12345"))
        assertEquals(ChangePwdValidation.FAILED_DONT_MATCHES, result("123456", "123465"))
        assertTrue(calls.isEmpty())
        vm.executeChangePwdAction("123456", "123456")
        // The proxy's error arrives asynchronously, so the looper runs until it is delivered.
        JsSide.awaitUntil { vm.changePwdData.value is Throwable } // sent; this offline API fails
        assertEquals(listOf("requestPasswordForgotValidation"), calls)
    }
}
