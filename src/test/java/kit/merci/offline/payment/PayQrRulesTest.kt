/*
 * Covers three outcomes of scanning at the payment home. A PIX code is sent on as a dynamic link.
 * A code the server doesn't know shows the server's refusal. A charge above the balance is never
 * confirmed. Each scan makes one create request, so creates() tells when the app has handled it.
 */
package kit.merci.offline.payment

import android.app.Activity
import android.content.Intent
import com.renlania.AppRun
import foundation.merci.external.data.model.MCIDynamicLinkData
import foundation.merci.external.data.model.MCIDynamicLinkParams
import foundation.merci.external.event.ClientEventCallback
import foundation.merci.external.event.FoundationEventManager
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.server.CheckoutState
import stubs.server.PaymentState
import stubs.server.crc16

@RunWith(RobolectricTestRunner::class)
class PayQrRulesTest {

    /**
     * Clicks Read QR Code and answers the scanner with contents as SCAN_RESULT, with no format
     * extra.
     */
    private fun scan(home: Activity, contents: String) {
        OfflineFlow.click(home, R.id.qrCodeBtnRead)
        shadowOf(home).receiveResult(OfflineFlow.nextStarted(), Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", contents))
        OfflineFlow.idle()
    }

    /**
     * Counts create requests; each scan here adds one, PIX included.
     */
    private fun creates(run: AppRun) = run.paths().count { it == "POST /api/v1/customers/payment/qrcode/create" }

    @Test
    fun pixUnknownCodesAndAmountsAboveTheBalance() {
        val run = AppRun()
        val links = mutableListOf<MCIDynamicLinkData>()
        // Collects the dynamic links the app dispatches through the foundation's event callback.
        FoundationEventManager.eventsCallback += object : ClientEventCallback {
            override fun onDispatchDynamicLink(data: MCIDynamicLinkData) { links += data }
        }
        val home = OfflineFlow.launchPayment(run)

        // A PIX code goes to the wallet's PIX flow as a dynamic link carrying the code; no purchase opens.
        val body = "00020126360014br.gov.bcb.pix0114+551199999999952040000530398654045.005802BR5909Loja Pix 6009SAO PAULO62070503***6304"
        // The CRC16 of the body is appended, so the code carries a checksum computed from its own
        // text.
        val pix = body + crc16(body)
        scan(home, pix)
        // The PIX code still reaches the create request, which brings the count to 1, and then one
        // link is dispatched.
        JsSide.awaitUntil { creates(run) == 1 && links.isNotEmpty() }
        assertEquals(pix, (links.single().params as MCIDynamicLinkParams.Pix).qrCode)
        // Nothing other than permission dialogs was started.
        assertNull(OfflineFlow.skipPermissionDialogs())

        // A code the server doesn't know: its refusal is shown, nothing opens.
        scan(home, "not-a-charge")
        JsSide.awaitUntil { creates(run) == 2 && OfflineFlow.texts(home).contains("This QR Code is not valid for payment.") }
        assertNull(OfflineFlow.skipPermissionDialogs())

        // A charge above the balance (500.00): the card can't be chosen and nothing is paid.
        val payment = run.server.state.part { PaymentState() }
        // 600.00 is above the account's 500.00.
        scan(home, payment.charge(payment.merchants.first().id, BigDecimal("600.00")))
        val purchase = OfflineFlow.open(OfflineFlow.nextStarted())
        OfflineFlow.click(purchase, R.id.continueButton)
        val checkout = OfflineFlow.open(OfflineFlow.nextStarted())
        OfflineFlow.click(checkout, kit.merci.checkout_v2.R.id.payButton)
        // No request ending in /confirm was made.
        assertFalse(run.paths().any { it.endsWith("/confirm") })
        assertTrue(run.server.state.part { CheckoutState() }.confirmed(AppRun.CPF, CheckoutState.Kind.QR_PAYMENT).isEmpty())
        assertEquals(BigDecimal("500.00"), run.server.state.walletOf(AppRun.CPF).single().balance)
    }
}
