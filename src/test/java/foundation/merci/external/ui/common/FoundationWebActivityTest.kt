package foundation.merci.external.ui.common

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.R
import org.junit.Assert.assertEquals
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
class FoundationWebActivityTest {

    @Test
    fun aStoresTermsOpenTitledAndLoadAfterTheDelay() {
        // As the voucher screen opens a store's terms: its title, the URL, the load deferred.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val url = "https://example.test/store/terms"
        FoundationWebActivity.start(host, R.string.terms_and_conditions, url, false)
        val web = Screen.follow(host)
        assertTrue(web is FoundationWebActivity)
        assertTrue(Screen.texts(web.window.decorView).contains("Termos e condições"))

        val page = shadowOf(web.findViewById<WebView>(R.id.webView))
        assertNull(page.lastLoadedUrl)
        JsSide.awaitUntil(2_000) { page.lastLoadedUrl != null }
        assertEquals(url, page.lastLoadedUrl)
    }
}
