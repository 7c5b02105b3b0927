/*
 * Pays a merchant by QR code from start to end. The stub server first creates a 25.50 charge. The
 * scanner's reading is then handed back as an activity result, so no camera runs. Next come the
 * purchase screen, the checkout, the server's confirmed QR payment, the debited balance, and the
 * summary with its image share. OfflineFlow drives each step. Each returned activity is opened
 * from the last started intent, and the checkout's result is handed back by returnResult.
 */
package kit.merci.offline.payment

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.journeyapps.barcodescanner.ScanOptions
import com.renlania.AppRun
import foundation.merci.external.util.exts.formatBRL
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kit.merci.components.barcode.scanner.QRCodeScanActivity
import kit.merci.offline.payment.ui.purchase.OfflinePaymentPurchaseActivity
import kit.merci.offline.payment.ui.summary.PaySummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide
import stubs.server.CheckoutState
import stubs.server.PaymentState

@RunWith(RobolectricTestRunner::class)
class PayMerchantQrTest {

    @Test
    fun scanCreateCheckoutSummaryAndShare() {
        val run = AppRun()
        val payment = run.server.state.part { PaymentState() }
        val merchant = payment.merchants.first()
        // The QR code string the server links to this 25.50 charge, fed in below as the scan's
        // result.
        val qrcode = payment.charge(merchant.id, BigDecimal("25.50"))
        val home = OfflineFlow.launchPayment(run)

        // Read QR Code opens the scanner; the camera's reading comes back as its activity result.
        OfflineFlow.click(home, R.id.qrCodeBtnRead)
        val scan = OfflineFlow.nextStarted()
        assertEquals(QRCodeScanActivity::class.java.name, scan.component?.className)
        // Uses the extras a zxing scanner returns, with the format set to QR code.
        org.robolectric.Shadows.shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", qrcode).putExtra("SCAN_RESULT_FORMAT", ScanOptions.QR_CODE))

        // The server's purchase is shown: merchant, date and amount.
        val purchase = OfflineFlow.open(OfflineFlow.nextStarted())
        assertTrue(purchase is OfflinePaymentPurchaseActivity)
        // The purchase shows today's date in the day/month/year form of the default locale.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        val shown = OfflineFlow.texts(purchase)
        assertTrue(shown.toString(), shown.containsAll(listOf(merchant.name, today)) && 25.5.formatBRL() in shown)

        // Continue -> checkout with the customer's only account -> pay.
        OfflineFlow.click(purchase, R.id.continueButton)
        val checkoutRequest = OfflineFlow.nextStarted()
        val checkout = OfflineFlow.open(checkoutRequest)
        OfflineFlow.click(checkout, kit.merci.checkout_v2.R.id.payButton)
        // Checkout finishes itself once the payment succeeds.
        JsSide.awaitUntil { checkout.isFinishing }
        val account = run.server.state.walletOf(AppRun.CPF).single()
        // Only one confirmed QR payment may exist for the customer, and it must name the scanned
        // code and the single account.
        val paid = run.server.state.part { CheckoutState() }.confirmed(AppRun.CPF, CheckoutState.Kind.QR_PAYMENT).single()
        assertEquals(listOf(qrcode, account.id), listOf(paid.qrCode, paid.accountId))
        // The account starts at 500.00, so 500.00 - 25.50 = 474.50.
        assertEquals(BigDecimal("474.50"), account.balance)

        // The summary tells what was paid, and shares the receipt.
        OfflineFlow.returnResult(purchase, checkoutRequest, checkout)
        val summary = OfflineFlow.open(OfflineFlow.nextStarted())
        // The purchase screen closes once the summary opens.
        assertTrue(summary is PaySummaryActivity && purchase.isFinishing)
        val receipt = OfflineFlow.texts(summary)
        assertTrue(receipt.toString(), receipt.containsAll(listOf(merchant.name, today)) && 25.5.formatBRL() in receipt)
        val toolbar = summary.findViewById<Toolbar>(R.id.appToolbar)
        // The toolbar's first menu item shares the receipt.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val share = OfflineFlow.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps an image intent.
        assertEquals("image/*", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.type)
    }
}
