/*
 * Runs an offline payment screen that turns tokens from a view model into a QR code and a barcode
 * and lets the user copy the token or CPF. On creation it gives the navigation-argument account to
 * the view model, starts token generation, and observes account, countdown and token LiveData.
 * Each token is encoded into two bitmaps, shown through a pager whose adapter receives this
 * fragment. Copy actions show a "copied" state for one second using RxJava timers, which are
 * disposed with the view. Changing card goes through a checkout strategy launched by an activity
 * result contract, and the returned account is stored in the view model.
 */
package kit.merci.offline.payment.ui.qrcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import foundation.merci.external.data.model.MCIAccountBalanceStatus
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.util.CommonUtils
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.setTimedClickListener
import foundation.merci.external.util.view.timdicator.TimdicatorBinder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.offline.payment.R
import kit.merci.offline.payment.data.MyQRPaymentCheckoutStrategy
import kit.merci.offline.payment.databinding.MciFragmentOfflinePaymentQrCodeBinding
import kit.merci.offline.payment.viewmodel.OfflinePaymentViewModel
import kit.merci.offline.payment.viewmodel.ViewModelFactory

class OfflinePaymentQRCodeFragment : Fragment() {

    private val args: OfflinePaymentQRCodeFragmentArgs by navArgs()

    private val offlineViewModel: OfflinePaymentViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; later access goes through binding?. so
     * that callbacks arriving without a view do nothing.
     */
    private var binding: MciFragmentOfflinePaymentQrCodeBinding? = null

    /**
     * Digits and the colon are literal in SimpleDateFormat, so only the seconds vary: 7 seconds
     * prints "00:07".
     */
    private val secondsFormat by lazy { SimpleDateFormat("00:ss", Locale.getDefault()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account must be assigned before token generation starts.
        offlineViewModel.account = args.account
        offlineViewModel.startTokenGeneration()

        // Observers use the fragment itself as lifecycle owner, so they outlive a destroyed view;
        // their binding?. guards rely on that.
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MciFragmentOfflinePaymentQrCodeBinding.inflate(inflater, container, false)
        configUI()
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        // Pending one-second timers are cancelled so they cannot change views after the view is
        // gone.
        copyTokenDisposable?.dispose()
        copyVatNumberDisposable?.dispose()
        super.onDestroyView()
    }

    private fun configUI() {
        val darkTextColor = ResourcesCompat.getColor(requireActivity().resources, R.color.mci_text_dark, null)
        val grayTextColor = ResourcesCompat.getColor(requireActivity().resources, R.color.mci_text_gray, null)
        binding?.apply {
            // Builds a three-step list with dark numbers and gray text; steps two and three start
            // with a newline.
            explanationTxtView.text = buildSpannedString {
                color(darkTextColor) { append("1. ") }
                color(grayTextColor) {
                    append(getString(R.string.offline_payment_qr_explanation_0))
                }
                color(darkTextColor) { append("\n2. ") }
                color(grayTextColor) {
                    append(getString(R.string.offline_payment_qr_explanation_1))
                }
                color(darkTextColor) { append("\n3. ") }
                color(grayTextColor) {
                    append(getString(R.string.offline_payment_qr_explanation_2))
                }
            }

            cpfTxtView.text = CommonUtils.formatCPF(offlineViewModel.getCPF())
            // The toolbar comes from the inflated root by id, and its navigation button finishes
            // the whole host activity.
            root.findViewById<Toolbar>(R.id.appToolbar).setNavigationOnClickListener {
                activity?.finish()
            }
            copyTokenButton.setTimedClickListener {
                copyTokenToClipboard()
            }

            // Tapping either the CPF text or its icon copies the CPF.
            listOf(cpfTxtView, cpfCopyButtonImg).forEach {
                it.setTimedClickListener {
                    copyCPFToClipboard()
                }
            }

            cardChangeTxtView.setTimedClickListener {
                navigateToCheckout()
            }

            // A fresh strategy is created only to count accounts; the change-card link is hidden
            // when there are zero or one.
            if (MyQRPaymentCheckoutStrategy().accounts.size <= 1) {
                binding?.cardChangeTxtView?.hide()
            }
        }

        showSelectedCardInfo()
    }

    private fun navigateToCheckout() {
        val strategy = MyQRPaymentCheckoutStrategy()
        strategy.dispatch(this, checkoutLauncher)
    }

    // region token

    var qrCodeBitmap: Bitmap? = null
    /**
     * Both bitmaps are public and replaced on every new token; the pager adapter is built with
     * this fragment.
     */
    var barcodeBitmap: Bitmap? = null
    private fun generateBitmaps(token: String) {
        val barcodeEncoder = BarcodeEncoder()
        // QR at 400x400 with error correction level H, the highest ZXing offers.
        qrCodeBitmap = barcodeEncoder.encodeBitmap(
            token, BarcodeFormat.QR_CODE, 400, 400,
            hashMapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
        )
        // CODE_128 is drawn 800 wide and 400 high to suit a linear barcode.
        barcodeBitmap = barcodeEncoder.encodeBitmap(
            token, BarcodeFormat.CODE_128, 800, 400
        )

        binding?.apply {
            // The current page is saved before the adapter is replaced and restored afterwards. A
            // user on page 1 stays on page 1 when a new token arrives.
            val selectedItem = codeViewPager.currentItem
            codeViewPager.adapter = ViewPagerAdapter(requireContext(), this@OfflinePaymentQRCodeFragment)
            TimdicatorBinder.attachViewPagerDynamically(indicator, codeViewPager)
            if (selectedItem > 0) {
                codeViewPager.currentItem = selectedItem
            }
        }
    }

    private fun showSelectedCardInfo() {
        // Nothing is drawn until the view model holds an account.
        val selectedAccount = offlineViewModel.account ?: return

        val availableText = selectedAccount.getPaymentAvailableLimitText(resources)

        binding?.apply {
            // For OFFLINE balances the limit text is shown alone; otherwise it is wrapped in the
            // mci_available_with_value string.
            if (selectedAccount.balance?.status == MCIAccountBalanceStatus.OFFLINE) {
                cardAvailableLimitTxtView.text = availableText
            } else {
                cardAvailableLimitTxtView.text = getString(R.string.mci_available_with_value, availableText)
            }
            ViewCompat.setBackgroundTintList(cardBgView, ColorStateList.valueOf(selectedAccount.getBackgroundColor()))

            // Glide is tied to this fragment's lifecycle, so the icon load stops with it.
            Glide.with(this@OfflinePaymentQRCodeFragment)
                .load(selectedAccount.ui?.iconUrl)
                .into(cardImgView)
        }
    }

    private var copyTokenDisposable: Disposable? = null

    private fun copyTokenToClipboard() {
        binding?.apply {
            // Disposing the previous timer restarts the one-second window on repeated taps, so an
            // older timer cannot revert the label early.
            copyTokenDisposable?.dispose()
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard gets the displayed text, which is the formatted token rather than the
            // raw one.
            val clip = ClipData.newPlainText("Código", tokenTxtView.text)
            clipboard.setPrimaryClip(clip)

            changeTokenToCopied()
            // After one second on the main thread the button returns to its copy state; timer
            // errors are only logged.
            copyTokenDisposable = Completable.timer(1, TimeUnit.SECONDS)
                .mainThread()
                .subscribe({
                    changeTokenToCopy()
                }, {
                    MerciLogger.debug(throwable = it)
                })
        }
    }

    private fun changeTokenToCopied() {
        binding?.apply {
            copyTokenButtonText.visibility = View.GONE
            copiedTokenButtonText.visibility = View.VISIBLE
        }
    }

    private fun changeTokenToCopy() {
        binding?.apply {
            copyTokenButtonText.visibility = View.VISIBLE
            copiedTokenButtonText.visibility = View.GONE
        }
    }

    // endregion

    private var copyVatNumberDisposable: Disposable? = null

    private fun copyCPFToClipboard() {
        binding?.apply {
            copyVatNumberDisposable?.dispose()

            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("CPF", cpfTxtView.text)
            clipboard.setPrimaryClip(clip)

            // Unlike the token button, the CPF label is hidden with INVISIBLE afterwards, so it
            // keeps its layout space.
            cpfCopiedButtonText.visibility = View.VISIBLE

            copyVatNumberDisposable = Completable.timer(1, TimeUnit.SECONDS)
                .mainThread()
                .subscribe({
                    cpfCopiedButtonText.visibility = View.INVISIBLE
                }, {
                    MerciLogger.debug(throwable = it)
                })
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it starts. A null result leaves the current account unchanged.
     */
    private val checkoutLauncher: ActivityResultLauncher<CheckoutStrategy> =
        registerForActivityResult(CheckoutContract<MCIAccountResult>()) { result ->
            result?.let { offlineViewModel.account = it.account }
        }

    private fun observeData() {
        offlineViewModel.accountData.observe(this) {
            showSelectedCardInfo()
        }

        offlineViewModel.timerData.observe(this) { time ->
            val cal = Calendar.getInstance()
            cal.set(Calendar.SECOND, time)
            binding?.apply {
                // The time view lives in the toolbar layout and may be absent, hence the safe
                // call.
                root.findViewById<TextView>(R.id.toolbar_time_view)?.text = secondsFormat.format(cal.time)
            }
        }

        // Each emission is a pair: the raw token is encoded into the bitmaps and the formatted
        // token is displayed.
        offlineViewModel.tokenData.observe(this) { (token, formattedToken) ->
            generateBitmaps(token)
            binding?.tokenTxtView?.text = formattedToken
        }
    }
}
