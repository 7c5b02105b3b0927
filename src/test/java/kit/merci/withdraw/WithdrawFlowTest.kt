package kit.merci.withdraw

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.renlania.AppRun
import kit.merci.Merci
import kit.merci.checkout_v2.Checkout
import kit.merci.checkout_v2.login
import kit.merci.checkout_v2.wallet
import kit.merci.withdraw.ui.WithdrawHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen
import stubs.server.ServerCrypto
import stubs.server.State
import java.math.BigDecimal

/** Job 27: amount -> checkout -> QR code, change account, conclude; the amount against the limits. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {

    /**
     * The TOTP now, 30 s before and 30 s after, so a code shown near a period boundary still
     * matches.
     */
    private fun codes(a: State.Account) = listOf(0L, -30_000L, 30_000L).map { ServerCrypto.totp(a.secret, System.currentTimeMillis() + it) }

    private fun qrText(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Reads the image view's bitmap as ARGB pixels and decodes it as a QR code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun withdrawAmountCheckoutQrCodeChangeAccountConclude() {
        val run = AppRun()
        val state = run.server.state
        val issuer = state.issuers.first()
        state.findOrCreateCustomer(AppRun.CPF)
        // The second account, with 80.00; the wallet's first account holds 500.00.
        state.issueAccount(AppRun.CPF, issuer.id, issuer.products.first().id, BigDecimal("80.00"))
        run.login()
        // In wallet order, first is the 500.00 account and second is the 80.00 one.
        val (first, second) = run.wallet()

        // Withdraw screen -> "withdraw" (logged) -> the amount.
        Merci.launch(run.activity, Withdraw())
        // Waits until the withdraw screen's intent has been started, then follows it.
        JsSide.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val withdraw = Screen.follow(run.activity)
        withdraw.findViewById<View>(R.id.button).performClick()
        val helper = Screen.follow(withdraw) as WithdrawHelperActivity
        val value = helper.findViewById<EditText>(R.id.valueEditText)
        val next = helper.findViewById<View>(R.id.continueButton)

        // Below the settings' minimum (20,00): refused.
        value.setText("1000")
        JsSide.awaitUntil { helper.findViewById<TextInputLayout>(R.id.valueInputLayout).error != null }
        assertFalse(next.isEnabled)

        // 100,00 is above the second account's available withdraw limit (80,00): it can't be chosen.
        value.setText("10000")
        JsSide.awaitUntil { next.isEnabled }
        // The checkout opens when the given click runs.
        var checkout = Checkout(helper) { next.performClick() }
        checkout.choose(1, 2)
        assertFalse(checkout.view(kit.merci.checkout_v2.R.id.payButton).isEnabled)
        // Closing returns without paying, and awaitResult waits for that result before the amount
        // changes.
        checkout.view(kit.merci.checkout_v2.R.id.closeButton).performClick()
        checkout.awaitResult()

        // 60,00 with the first account: the QR code carries CPF, the account's current code and the amount.
        value.setText("6000")
        Thread.sleep(1100) // the continue button's click throttle
        // A new Checkout, since each one follows one click.
        checkout = Checkout(helper) { next.performClick() }
        checkout.choose(0, 2)
        checkout.pay()
        checkout.awaitResult()
        val code = helper.findViewById<TextView>(R.id.codeTextView)
        JsSide.awaitUntil { code.text.isNotEmpty() }
        assertTrue(code.text.toString() in codes(first))
        // The QR text is the CPF, then the code, then the amount in cents zero-padded to 10
        // digits: 60,00 gives 0000006000.
        assertEquals(AppRun.CPF + code.text + "0000006000", qrText(helper.findViewById(R.id.imageView)))
        val timer = helper.findViewById<TextView>(R.id.timerView).text.toString()
        // The countdown runs from 00:30 down to 00:00.
        assertTrue(timer, Regex("00:([0-2]\\d|30)").matches(timer))

        // Change account: the second one (80,00 covers 60,00) now gives the code.
        checkout = Checkout(helper) { helper.findViewById<View>(R.id.changeButton).performClick() }
        checkout.choose(1, 2)
        checkout.pay()
        checkout.awaitResult()
        // The code now comes from the second account's secret.
        JsSide.awaitUntil { code.text.toString() in codes(second) }
        assertTrue(helper.findViewById<TextView>(R.id.balanceLabel).text.contains("80,00"))

        // Conclude (no finish actions in this app's config): back to the amount.
        helper.findViewById<View>(R.id.concludeButton).performClick()
        // The code screen is gone once its code view no longer exists.
        JsSide.awaitUntil { helper.findViewById<View>(R.id.codeTextView) == null }
        assertNotNull(helper.findViewById<View>(R.id.valueEditText))
        // Withdraw makes no request to pay: the balances stay.
        assertEquals(listOf(BigDecimal("500.00"), BigDecimal("80.00")), listOf(first.balance, second.balance))
    }
}
