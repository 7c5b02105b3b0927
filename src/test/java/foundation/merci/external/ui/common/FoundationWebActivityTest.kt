/*
 * Checks that FoundationWebActivity.start opens a screen titled from the given string resource and
 * loads the URL only after a 500 ms delay. The computation scheduler is replaced by a
 * TestScheduler so the delay runs on virtual time. Screen.follow turns the intent the host started
 * into the created activity.
 */
package foundation.merci.external.ui.common

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Screen

@RunWith(RobolectricTestRunner::class)
class FoundationWebActivityTest {

    @Test
    fun aStoresTermsOpenTitledAndLoadAfterTheDelay() {
        // As the voucher screen opens a store's terms: its title, the URL, the load deferred.
        val clock = TestScheduler()
        // This must be set before the activity starts so the delayed load is scheduled on this
        // clock; the reset at the end restores the default scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val url = "https://example.test/store/terms"
        FoundationWebActivity.start(host, R.string.terms_and_conditions, url, false)
        val web = Screen.follow(host)
        assertTrue(web is FoundationWebActivity)
        assertTrue(Screen.texts(web.window.decorView).contains("Termos e condições"))

        val page = shadowOf(web.findViewById<WebView>(R.id.webView))
        // Idling the main looper after each advance delivers whatever the timer posted to the main
        // thread: at 499 ms nothing has loaded, and at 500 ms the URL has.
        clock.advanceTimeBy(499, TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.lastLoadedUrl)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, page.lastLoadedUrl)
        RxJavaPlugins.reset()
    }
}
