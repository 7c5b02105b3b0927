/*
 * Shows the customer's payment code. A card is chosen in checkout, then the QR image and barcode
 * are decoded with zxing. Both must equal the CPF plus that account's TOTP, computed the way the
 * stub server does it. The test then checks token and CPF copy, and the switch to the next TOTP
 * period after a 30 s server time difference is saved. It finally changes card. The run field is
 * shared, so expected() can read the wallet that the test sets up.
 */
package kit.merci.offline.payment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.renlania.AppRun
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.MCIAccountResult
import kit.merci.offline.payment.ui.qrcode.GenerateQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.host.JsSide
import stubs.server.ServerCrypto

/**
 * Native graphics give the bitmaps real pixels for zxing to decode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowMyQrTest {

    /**
     * Set by the test before expected() is called.
     */
    private lateinit var run: AppRun

    /** Picks the card at [index] in the checkout that [request] opened, and hands the choice back to [caller]; its id. */
    private fun chooseCard(caller: Activity, index: Int): String {
        val request = OfflineFlow.nextStarted()
        val checkout = OfflineFlow.open(request)
        val cards = OfflineFlow.find<RecyclerView>(checkout, kit.merci.checkout_v2.R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the list is
        // scrolled and idled first.
        cards.scrollToPosition(index)
        OfflineFlow.idle()
        cards.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        OfflineFlow.click(checkout, kit.merci.checkout_v2.R.id.payButton)
        JsSide.awaitUntil { checkout.isFinishing }
        // The checkout returns the chosen account in the result extra; its id is what the codes
        // are checked against.
        val chosen = shadowOf(checkout).resultIntent.getParcelableExtra<MCIAccountResult>("result")!!.account.id!!
        OfflineFlow.returnResult(caller, request, checkout)
        return chosen
    }

    private fun decode(view: ImageView): String {
        // Copies the drawable's pixels into ARGB ints for zxing's luminance source.
        val bitmap: Bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The codes a till may read now for the account [id], [offsetMillis] ahead: CPF + its current TOTP password. */
    private fun expected(id: String, offsetMillis: Long = 0): Set<String> {
        val secret = run.server.state.walletOf(AppRun.CPF).first { it.id == id }.secret
        val now = System.currentTimeMillis() + offsetMillis
        // Two instants, now and 2 s earlier, so a code rendered just before a period boundary
        // still matches.
        return setOf(now, now - 2_000).map { AppRun.CPF + ServerCrypto.totp(secret, it) }.toSet()
    }

    @Test
    fun qrAndBarcodeFromTheTokenRefreshedCopiedAndCardChanged() {
        run = AppRun()
        val issuer = run.server.state.issuers.first()
        // Adds a second account, so there is a card at index 1 to switch to.
        run.server.state.issueAccount(AppRun.CPF, issuer.id, issuer.products.first().id)
        val home = OfflineFlow.launchPayment(run)

        // Show my code -> choose a card -> the QR and the barcode carry CPF + the card's token.
        OfflineFlow.click(home, R.id.qrCodeBtnPay)
        val first = chooseCard(home, 0)
        val screen = OfflineFlow.open(OfflineFlow.nextStarted())
        assertTrue(screen is GenerateQRCodeActivity)
        JsSide.awaitUntil { OfflineFlow.find<TextView>(screen, R.id.tokenTxtView).text.isNotEmpty() }
        // Decodes again on each call, so it always reads the current image.
        val qr = { decode(OfflineFlow.find(screen, R.id.imageQR)) }
        assertTrue(qr() in expected(first))
        val pager = OfflineFlow.find<androidx.viewpager.widget.ViewPager>(screen, R.id.codeViewPager)
        // Page 1 of the code pager shows the barcode.
        pager.currentItem = 1
        OfflineFlow.idle()
        assertTrue(decode(OfflineFlow.find(screen, R.id.imageBarcode)) in expected(first))
        pager.currentItem = 0
        OfflineFlow.idle()
        val token = OfflineFlow.find<TextView>(screen, R.id.tokenTxtView).text.toString()
        // The QR text is the CPF followed by the token shown.
        assertTrue(qr().endsWith(token))
        // The countdown reads 00:00 to 00:59.
        assertTrue(OfflineFlow.find<TextView>(screen, R.id.toolbar_time_view).text.matches(Regex("00:[0-5]\\d")))

        // Copy the code and the CPF.
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        OfflineFlow.click(screen, R.id.copyTokenButton)
        assertEquals(token, clipboard.primaryClip!!.getItemAt(0).text.toString())
        OfflineFlow.click(screen, R.id.cpfTxtView)
        // The CPF is copied in its punctuated form.
        assertEquals("123.456.789-09", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Thirty seconds later (the clock as the server tells it) the codes are the next period's.
        FoundationPreferences(screen.application).saveTimeDiffInSeconds(30f)
        JsSide.awaitUntil { OfflineFlow.find<TextView>(screen, R.id.tokenTxtView).text.toString() != token }
        assertTrue(qr() in expected(first, 30_000))

        // Change card: the codes follow the other card's token.
        OfflineFlow.click(screen, R.id.cardChangeTxtView)
        val second = chooseCard(screen, 1)
        assertNotEquals(first, second)
        // Waits until the codes use the second card's secret, still 30 s ahead.
        JsSide.awaitUntil { qr() in expected(second, 30_000) }
    }
}
