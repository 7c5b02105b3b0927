/*
 * Shows a payment receipt from PaySummaryData passed in the intent and lets the user share a
 * screenshot of it. start sends the data under PaySummaryData.EXTRA. onCreate inflates the
 * binding, sets up the toolbar with a share menu, then fills the fields. Sharing subscribes to a
 * screenshot task, and the subscription is held in a CompositeDisposable that onDestroy clears. A
 * failure in capturing the screenshot or launching the chooser is logged and shown as a toast.
 */
package kit.merci.offline.payment.ui.summary

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.ScreenshotBuilder
import foundation.merci.external.util.exts.formatCurrency
import foundation.merci.external.util.exts.formatDate
import foundation.merci.external.util.exts.FORMAT_BRL
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.offline.payment.R
import kit.merci.offline.payment.databinding.MciActivityPaySummaryBinding
import org.jetbrains.anko.internals.AnkoInternals

class PaySummaryActivity : AppCompatActivity() {

    companion object {

        fun start(activity: AppCompatActivity, data: PaySummaryData) {
            AnkoInternals.internalStartActivity(
                activity,
                PaySummaryActivity::class.java,
                arrayOf(PaySummaryData.EXTRA to data)
            )
        }
    }

    /**
     * Assigned at the start of onCreate; setupData, onStart and share all rely on it being set by
     * then.
     */
    private lateinit var binding: MciActivityPaySummaryBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityPaySummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.root.findViewById<Toolbar>(R.id.appToolbar)
        toolbar.inflateMenu(foundation.merci.R.menu.mci_menu_share_white_label)
        // Every menu item triggers a share, and returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener {
            share()
            return@setOnMenuItemClickListener true
        }

        setupToolbar(
            view = toolbar,
            options = ToolbarOptions()
                .withTitleId(R.string.payment_accomplished)
                .withBackDrawableId(R.drawable.ic_mci_close)
                .withFinishOnNavigationClick(true)
        )

        // Runs after the binding is set, since it writes into the bound views.
        setupData()
    }

    private fun setupData() {
        // Without the extra, the fields keep their layout defaults.
        intent.getParcelableExtra<PaySummaryData>(PaySummaryData.EXTRA)?.also { data ->
            with(binding) {
                paySummaryEstablishment.setSubtitle(data.establishment)
                paySummaryDate.setSubtitle(data.date.formatDate("dd/MM/yyyy"))

                // amount is text: "12.5" parses and is formatted with FORMAT_BRL, while a
                // non-numeric value such as "abc" yields a null subtitle.
                paySummaryValue.setSubtitle(
                    data.amount.toDoubleOrNull()?.formatCurrency(FORMAT_BRL)
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The progress view is hidden on every start, including returns from the share chooser.
        binding.progressView.hide()
    }

    override fun onDestroy() {
        // Disposes pending screenshot subscriptions so their callbacks do not run against a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun share() {
        disposables.add(
            ScreenshotBuilder.takeAndStoreScreenshot(binding.cardContentView, this)
                .subscribe({ file ->
                    try {
                        // An IllegalArgumentException from building the share intent or launching
                        // the chooser is caught below and reported like a capture error.
                        startActivity(
                            Intent.createChooser(
                                ScreenshotBuilder.shareIntent(file, this),
                                getString(R.string.share_receipt)
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                        MerciLogger.debug(error = e)
                        showError()
                    }
                }, {
                    MerciLogger.debug(error = it)
                    showError()
                })
        )
    }

    private fun showError() {
        // Prefers the body of the sync manager's default error and falls back to the local string
        // resource when that is null.
        val s = FoundationSyncManager.getDefaultError()?.body ?: getString(R.string.default_error_message)
        Toast.makeText(this, s, Toast.LENGTH_SHORT).apply {
            show()
        }
    }
}
