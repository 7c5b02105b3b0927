/*
 * Shows a purchase received in the launching intent (merchant, date and amount) and lets the user
 * cancel or continue to checkout. start() puts the purchase response in the intent and setupView()
 * reads it back into data. Continue builds a checkout strategy from that data and dispatches it
 * through a launcher registered when the activity is constructed. When checkout returns a non-null
 * result, the same data fills a payment summary screen and this activity closes.
 */
package kit.merci.offline.payment.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.data.model.MCIPaymentResult
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.FORMAT_BRL
import foundation.merci.external.util.exts.formatCurrency
import foundation.merci.external.util.exts.formatDate
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.offline.payment.R
import kit.merci.offline.payment.data.OutsourceQRPaymentCheckoutStrategy
import kit.merci.offline.payment.databinding.MciActivityOfflinePaymentPurchaseBinding
import kit.merci.offline.payment.ui.summary.PaySummaryActivity
import kit.merci.offline.payment.ui.summary.PaySummaryData
import kit.merci.wallet.service.data.network.response.MCIPayPurchaseDataResponse
import org.jetbrains.anko.startActivity

internal class OfflinePaymentPurchaseActivity : AppCompatActivity() {

    private lateinit var binding: MciActivityOfflinePaymentPurchaseBinding

    private val disposables = CompositeDisposable()
    private var data: MCIPayPurchaseDataResponse? = null

    /**
     * Registered in a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. A null result leaves this screen open.
     */
    private val checkoutLauncher =
        registerForActivityResult(CheckoutContract<MCIPaymentResult>()) { result ->
            result?.let { navigateToSummary() }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityOfflinePaymentPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun setupView() = binding.run {
        setupToolbar(root.findViewById<View>(R.id.appToolbar), ToolbarOptions().withTitleId(R.string.check_out_data))

        cancelButton.setOnClickListener { finish() }

        // If the extra is absent, data stays null, the subtitles are never set, and the continue
        // button gets no listener.
        data = intent.getParcelableExtra(EXTRA_DATA)
        data?.run {
            establishmentComponent.setSubtitle(merchantName)
            dateComponent.setSubtitle(createdAt.formatDate("dd/MM/yyyy"))
            // An amount that is null or does not parse as a number gives a null subtitle instead
            // of a formatted value.
            amountComponent.setSubtitle(amount?.toDoubleOrNull()?.formatCurrency(FORMAT_BRL))

            continueButton.setOnClickListener { navigateToCheckout() }
        }
    }

    private fun navigateToSummary() {
        // Missing fields become empty strings. The amount is passed as the raw string, not as the
        // parsed number.
        PaySummaryActivity.start(
            activity = this,
            data = PaySummaryData(
                establishment = data?.merchantName.orEmpty(),
                amount = data?.amount.orEmpty(),
                date = data?.createdAt.orEmpty()
            )
        )
        // Finishing here means going back from the summary does not return to this purchase
        // screen.
        finish()
    }

    private fun navigateToCheckout() {
        // Without a transaction id, tapping does nothing. An amount that does not parse, such as
        // "12,50", is sent as 0.0.
        val transactionId = data?.transactionID ?: return
        val amount = data?.amount?.toDoubleOrNull() ?: 0.0
        val allowedSources = data?.allowedSources.orEmpty()

        val strategy = OutsourceQRPaymentCheckoutStrategy(
            transactionId = transactionId,
            amount = amount,
            allowedAccountTypes = allowedSources
        )

        strategy.dispatch(this, checkoutLauncher)
    }

    companion object {
        private const val EXTRA_DATA = "PAY_PURCHASE_DATA"

        /**
         * The response goes in as a Parcelable extra under EXTRA_DATA, which setupView() reads
         * back with getParcelableExtra.
         */
        fun start(activity: Activity, data: MCIPayPurchaseDataResponse) {
            activity.startActivity<OfflinePaymentPurchaseActivity>(
                EXTRA_DATA to data
            )
        }
    }

}
