/*
 * Checks two success views, each on a new host activity from host(). DefaultSuccessFragment shows
 * a title, a message and a button from its arguments, and ends the host with RESULT_OK.
 * SuccessBottomSheet shows its texts and dismisses itself on a timer, so the sheet test waits in
 * real time.
 */
package foundation.merci.external.ui.success

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import foundation.merci.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen

@RunWith(RobolectricTestRunner::class)
class SuccessScreensTest {

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theSuccessScreenShowsItsArgumentsAndItsButtonOrBackEndsTheFlow() {
        // Both ways out are tried, each on its own activity, because the first one finishes it.
        for (pressBack in listOf(false, true)) {
            val activity = host()
            // The arguments of the forgotten-password flow (LoginForgotPwdFragment), one text given as a string.
            val fragment = DefaultSuccessFragment().apply {
                arguments = bundleOf(
                    DefaultSuccessFragment.TITLE_RES_ID to R.string.auth_forgot_pwd_success_title,
                    DefaultSuccessFragment.MESSAGE_RES_ID to R.string.auth_forgot_pwd_success_message,
                    DefaultSuccessFragment.BUTTON_TEXT to "Voltar ao login",
                    DefaultSuccessFragment.HANDLE_BACK to true,
                )
            }
            // commitNow attaches the fragment synchronously, so its views can be read straight
            // away.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val texts = Screen.texts(activity.window.decorView)
            // The title resource is expected to read E-mail enviado, while BUTTON_TEXT, given as a
            // plain string, shows unchanged.
            assertEquals(listOf("E-mail enviado", activity.getString(R.string.auth_forgot_pwd_success_message), "Voltar ao login"), texts)

            // With HANDLE_BACK true, pressing back is expected to act like the button.
            if (pressBack) activity.onBackPressedDispatcher.onBackPressed() else fragment.requireView().findViewById<TextView>(R.id.button).performClick()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun theSuccessSheetShowsItsTextsAndClosesItselfAfterFourSeconds() {
        val activity = host()
        // The title is given as a string and the subtitle as a resource, so both kinds of input
        // are covered.
        val sheet = SuccessBottomSheet.Builder(activity).withTitle("Pronto").withSubtitle(R.string.button_ok).build()
        sheet.show(activity.supportFragmentManager, SuccessBottomSheet.TAG)
        JsSide.awaitUntil { sheet.dialog?.isShowing == true }
        assertEquals(listOf("Pronto", "OK"), Screen.texts(sheet.dialog!!.window!!.decorView))

        // The close timer does not run on a test scheduler, so real time passes; at three seconds
        // the sheet must still be present.
        Thread.sleep(3_000)
        // Runs any pending main-thread work once before the check.
        JsSide.awaitUntil { true }
        assertFalse(sheet.isRemoving)
        // Allows up to three more seconds for the close at four seconds; once the sheet is
        // removed, its dialog is cleared.
        JsSide.awaitUntil(3_000) { activity.supportFragmentManager.findFragmentByTag(SuccessBottomSheet.TAG) == null }
        assertNull(sheet.dialog)
    }
}
