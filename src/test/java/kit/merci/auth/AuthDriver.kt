package kit.merci.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.renlania.AppRun
import kit.merci.Merci
import kit.merci.marketplace.Merchant
import org.junit.Assert.assertTrue
import stubs.host.JsSide
import stubs.host.Screen
import stubs.server.AuthState

/** Drives the auth screens the way a user does: launches, types, taps, reads sheets. */
class AuthDriver(val run: AppRun = AppRun()) {
    val auth: AuthState get() = run.server.state.part { AuthState() }
    lateinit var screen: FragmentActivity

    /** A module that needs a logged customer, launched without one: the SDK dispatches to AuthActivity. */
    fun launchNeedingLogin() {
        Merci.launch(run.activity, Merchant("merchant-1"))
        JsSide.awaitUntil { org.robolectric.Shadows.shadowOf(run.activity.application).peekNextStartedActivity() != null }
        screen = Screen.follow(run.activity) as FragmentActivity
    }

    fun idle() = JsSide.awaitUntil { true }

    /** The fragment shown by the activity's nav host (or its only fragment). */
    val page: Fragment
        get() = screen.supportFragmentManager.fragments.first { it !is DialogFragment }
            .let { host -> host.childFragmentManager.primaryNavigationFragment ?: host }

    inline fun <reified T : Fragment> await(): T {
        waitFor("${T::class.java.simpleName}") { page is T }
        return page as T
    }

    /** Runs the main looper until [condition]; on time-out tells what the screen and the server saw. */
    fun waitFor(what: String, condition: () -> Boolean) = try {
        JsSide.awaitUntil(10_000, condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("no $what: ${Screen.describe(screen)}${sheet()?.let { Screen.texts(it.requireView()) }}\n${run.paths()}", e)
    }

    fun view(id: Int): View = page.requireView().findViewById(id)

    fun type(id: Int, text: String) {
        val v = view(id)
        // Cleared first, as a user deletes before typing (a masked field keeps a shorter paste as is).
        ((v as? TextInputLayout)?.editText ?: v as EditText).apply { setText(""); setText(text) }
        idle()
    }

    fun tap(id: Int) {
        view(id).performClick()
        idle()
    }

    fun enabled(id: Int) = view(id).isEnabled

    fun typeCode(code: String) = code.forEachIndexed { i, c ->
        type(listOf(R.id.editText0, R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5)[i], c.toString())
    }

    /** Identifies with CPF and phone; the SMS that the phone receives. */
    fun identify(cpf: String = AppRun.CPF, phone: String = PHONE): AuthState.SmsAuth {
        await<kit.merci.auth.ui.AuthFirstStepFragment>()
        type(R.id.textCPF, cpf)
        type(R.id.textPhone, phone)
        tap(R.id.buttonContinue)
        await<kit.merci.auth.ui.AuthSecondStepFragment>()
        return auth.lastSms(cpf)!!
    }

    /** A registered customer logs in from the launch: identification, SMS code, password. */
    fun logIn(password: String) {
        launchNeedingLogin()
        typeCode(identify().code)
        await<kit.merci.auth.ui.login.LoginFragment>()
        type(R.id.pwdView, password)
    }

    /** The open bottom sheet (searched through every fragment manager) and its texts. */
    fun sheet(): DialogFragment? = sheets(screen.supportFragmentManager).lastOrNull()

    private fun sheets(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
        (if (it is DialogFragment && it.isAdded && it.dialog?.isShowing == true) listOf(it) else emptyList()) + sheets(it.childFragmentManager)
    }

    fun awaitSheet(): DialogFragment {
        waitFor("sheet") { sheet() != null }
        return sheet()!!
    }

    fun sheetTexts(): List<String> = Screen.texts(awaitSheet().requireView())

    fun typeInSheet(id: Int, text: String) {
        awaitSheet().requireView().findViewById<EditText>(id).apply { setText(""); setText(text) }
        idle()
    }

    fun tapInSheet(id: Int) {
        awaitSheet().requireView().findViewById<View>(id).performClick()
        idle()
    }

    fun assertShows(text: String) = assertTrue("'$text' in ${Screen.describe(screen)}", Screen.texts(screen.window.decorView).any { text in it })

    companion object {
        const val PHONE = "11987654321"

        /** A registered customer (signed up earlier), as the server keeps it. */
        fun AppRun.registered(password: String = "135790", email: String = "ana@example.test") =
            server.state.findOrCreateCustomer(AppRun.CPF).also { it.password = password; it.email = email; it.name = "Ana Souza" }

        fun texts(activity: Activity) = Screen.texts(activity.window.decorView)
    }
}
