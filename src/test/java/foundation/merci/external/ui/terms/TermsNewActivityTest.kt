/*
 * Checks TermsNewActivity in two steps. After home has loaded, the screen is titled and loads the
 * eula URL from the cached support data. On an SSL error, it asks through a certificate sheet and
 * then either proceeds or cancels. sslError drives one such error and returns the handler holding
 * the answer the sheet gave.
 */
package foundation.merci.external.ui.terms

import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.renlania.AppRun
import foundation.merci.R
import foundation.merci.external.sync.FoundationSyncManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen

@RunWith(RobolectricTestRunner::class)
class TermsNewActivityTest {

    /**
     * Records which SslErrorHandler method the activity called.
     */
    private class Handler : SslErrorHandler() {
        var answer: String? = null
        override fun proceed() { answer = "proceed" }
        override fun cancel() { answer = "cancel" }
    }

    /** Raises an SSL error on the page, then presses the certificate sheet's button [buttonId]. */
    private fun sslError(activity: FragmentActivity, web: WebView, buttonId: Int): Handler {
        val handler = Handler()
        // The SslError is null, so the activity's client is expected to open the sheet without
        // reading the error's details.
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, null as SslError?)
        // The sheet is found by its DefaultBottomSheet tag; the title check confirms it is the
        // certificate sheet.
        JsSide.awaitUntil { activity.supportFragmentManager.findFragmentByTag("DefaultBottomSheet") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DefaultBottomSheet") as DialogFragment
        val texts = Screen.texts(sheet.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.certificate_error_title)))
        sheet.dialog!!.findViewById<View>(buttonId).performClick()
        JsSide.awaitUntil { handler.answer != null }
        return handler
    }

    @Test
    fun theTermsPageLoadsTheEulaAndAsksBeforeCrossingABadCertificate() {
        val run = AppRun()
        FoundationSyncManager.loadHomeOperator(run.activity.application).subscribe({}, {})
        // The screen reads the eula URL from the cached home data, so loading home must finish
        // first.
        JsSide.awaitUntil { FoundationSyncManager.cacheData.value != null }

        // Nothing in the program starts this screen: it is opened by its class.
        val activity = Robolectric.buildActivity(TermsNewActivity::class.java, Intent(run.activity, TermsNewActivity::class.java)).setup().get()
        assertTrue(Screen.texts(activity.window.decorView).contains("Termos de uso"))
        val web = activity.findViewById<WebView>(R.id.webView)
        // The loaded URL must equal the server's support entry for eula.
        assertEquals(run.server.state.support["eula"], shadowOf(web).lastLoadedUrl)

        // Continue goes on to the page; cancel refuses it and closes the screen.
        assertEquals("proceed", sslError(activity, web, R.id.button).answer)
        assertFalse(activity.isFinishing)
        // Cancelling also finishes the activity, while proceeding leaves it open.
        assertEquals("cancel", sslError(activity, web, R.id.secondaryButton).answer)
        assertTrue(activity.isFinishing)
    }
}
