/*
 * Shows a cash-withdraw screen with a QR code and a text code for the token from
 * WithdrawViewModel, a seconds countdown, the selected account's card and numbered instructions.
 * onCreate loads the navigation arguments into the view model, asks it for a token and starts
 * observing its LiveData. Those observers write into views built later in onCreateView, so they
 * reach the binding null-safely. When WithdrawConfig enables finish actions, the conclude button
 * opens a chain of two bottom sheets whose answers come back through onActivityResult by request
 * code. Otherwise it becomes a back button. Changing account runs checkout and puts the returned
 * account into the view model.
 */
package kit.merci.withdraw.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.di.WithdrawConfig
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SupportRequestEvent
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.formatBRL
import foundation.merci.external.util.exts.formatCPF
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.setOnClickWithThrottle
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.withdraw.R
import kit.merci.withdraw.data.WithdrawCheckoutStrategy
import kit.merci.withdraw.databinding.MciFragmentWithdrawQrCodeBinding
import kit.merci.withdraw.viewmodel.WithdrawViewModel
import kit.merci.withdraw.viewmodel.WithdrawViewModelFactory

class WithdrawQRCodeFragment : Fragment() {

    companion object {
        /**
         * The two request codes let onActivityResult tell the first question sheet from the
         * follow-up help sheet.
         */
        private const val HELP_REQUEST_CODE = 1234
        private const val QUESTION_REQUEST_CODE = 1235
    }

    /**
     * Holds the five-second enable timer and the throttled click subscription, and onDestroyView
     * clears both.
     */
    private var disposables = CompositeDisposable()
    /**
     * The binding is non-null only between onCreateView and onDestroyView, so callbacks that
     * outlive the view must use ?. on it.
     */
    private var binding: MciFragmentWithdrawQrCodeBinding? = null
    private val args: WithdrawQRCodeFragmentArgs by navArgs()

    private val withdrawViewModel: WithdrawViewModel by viewModels {
        WithdrawViewModelFactory(requireActivity().application)
    }

    /**
     * Digits are not pattern letters, so "00:" is printed literally and only the seconds field
     * varies. For example, 45 seconds is shown as "00:45", so the display suits values from 0 to
     * 59.
     */
    private val secondsFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("00:ss", Locale.getDefault())
    }

    /**
     * This is the first registered WithdrawConfig, or null when there is none. Null makes
     * onCreateView take the back-button branch.
     */
    private val config: WithdrawConfig? by lazy {
        Foundation.moduleConfigs.filterIsInstance<WithdrawConfig>().firstOrNull()
    }

    /**
     * Registered at construction, before the fragment starts, as the activity-result API requires.
     * A null result, as from a cancelled checkout, leaves the current account untouched.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutContract<MCIAccountResult>()) { result ->
        result?.let {
            withdrawViewModel.account = it.account
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        withdrawViewModel.withdrawValue = args.amount
        // The account argument is applied only while accountData is empty. A view model kept
        // across recreation therefore keeps an account picked through checkout instead of
        // resetting to the argument.
        if (withdrawViewModel.accountData.value == null) {
            withdrawViewModel.account = args.account
        }
        // The token is requested before observers attach. LiveData still hands the latest value to
        // observers when they subscribe.
        withdrawViewModel.generateToken()

        observeData()

        // The conclude button only becomes available after a short delay
        Completable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs five seconds after creation. If the view is gone by then, nothing is
                // enabled. In the back-button branch the button is enabled immediately instead.
                binding?.concludeButton?.isEnabled = true
            }, { error ->
                MerciLogger.debug(error = error)
            }).addToComposite(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MciFragmentWithdrawQrCodeBinding.inflate(inflater, container, false)

        val toolbar = binding!!.root.findViewById<Toolbar>(R.id.appToolbar)

        activity?.setupToolbar(view = toolbar,
            options = ToolbarOptions().withTitleId(R.string.mci_cash_withdraw)
                .withBackDrawableId(R.drawable.ic_mci_close).withFinishOnNavigationClick(true))

        binding!!.cpfView.text =
            getString(R.string.cpf_with_value, SessionManager.session?.customer?.cpf?.formatCPF())
        // The amount argument is a string. It is formatted here and parsed to a number only when
        // launching checkout.
        binding!!.valueComponent.setSubtitle(args.amount.formatBRL())

        // Each instruction is built as a bold step number followed by its localized text.
        binding!!.label.text = buildSpannedString {
            bold {
                append("1. ")
            }
            append(getString(R.string.withdraw_instructions_1))
        }

        binding!!.label2.text = buildSpannedString {
            bold {
                append("2. ")
            }
            append(getString(R.string.withdraw_instructions_2))
        }

        binding!!.label3.text = buildSpannedString {
            bold {
                append("3. ")
            }
            append(getString(R.string.withdraw_instructions_3))
        }

        // With at most one eligible account there is nothing to switch to. makeInvisible hides the
        // button while keeping its layout space.
        if (withdrawViewModel.getFilteredAccounts().size <= 1) {
            binding!!.changeButton.makeInvisible()
        }

        binding!!.changeButton.setOnClickListener {
            navigateToCheckout()
        }

        if (config?.showFinishWithdrawActions == true) {
            binding!!.cancelButton.setOnClickListener {
                activity?.finish()
            }

            // The throttle ties its subscription to disposables, so repeated taps don't stack up
            // several sheets.
            binding!!.concludeButton.setOnClickWithThrottle(disposables) {
                val defaultBottomSheet =
                    DefaultBottomSheet.Builder(requireContext()).withTitle(R.string.withdraw_question_0)
                        .withText(R.string.withdraw_question_1)
                        .withPrimaryButtonTitle(R.string.yes_everything_worked)
                        .withSecondaryButtonTitle(R.string.withdraw_not_concluded).build()
                // Setting this fragment as the target routes the sheet's choice into
                // onActivityResult under QUESTION_REQUEST_CODE.
                defaultBottomSheet?.setTargetFragment(this, QUESTION_REQUEST_CODE)
                defaultBottomSheet?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
            }
        } else {
            binding!!.concludeButton.isEnabled = true
            binding!!.cancelButton.hide()
            binding!!.concludeButton.text = getString(R.string.mci_back)
            binding!!.concludeButton.setOnClickListener {
                // popBackStack returns false when this is the only destination, and in that case
                // the whole activity is closed.
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is released before the subscriptions are cleared, so a late timer tick finds
        // no view to touch.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            QUESTION_REQUEST_CODE -> {
                // A result without an "ACTION" extra is ignored. The extra must name a
                // DefaultBottomSheet.Action constant, because valueOf throws on any other string.
                val action = data?.getStringExtra("ACTION") ?: return
                handleQuestionAction(DefaultBottomSheet.Action.valueOf(action))
            }

            HELP_REQUEST_CODE -> {
                val action = data?.getStringExtra("ACTION") ?: return
                handleHelpAction(DefaultBottomSheet.Action.valueOf(action))
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun observeData() {
        // The seconds value is put into a Calendar's SECOND field and formatted with
        // secondsFormat. Observers use the fragment as owner rather than the view lifecycle, which
        // is why the binding is read with ?.
        withdrawViewModel.timerData.observe(this) { seconds ->
            val calendar = Calendar.getInstance().apply {
                set(Calendar.SECOND, seconds)
            }
            binding?.timerView?.text = secondsFormat.format(calendar.time)
        }

        // The pair's first value is encoded into the QR image and the second is shown as readable
        // text.
        withdrawViewModel.tokenData.observe(this) { (qrCode, code) ->
            generateQRCodeBitmap(qrCode)
            binding?.codeTextView?.text = code
        }

        withdrawViewModel.accountData.observe(this) { account ->
            drawAccountUI(account)
        }
    }

    private fun drawAccountUI(account: MCICustomerAccount) {
        binding?.apply {
            cardView.setCardBackgroundColor(account.getBackgroundColor())
            balanceLabel.text = account.getWithdrawAvailableLimitText(resources)
            // Glide is bound to the icon view, so the load follows that view's lifecycle. A null
            // iconUrl goes straight to Glide.
            Glide.with(accountIconView).load(account.ui?.iconUrl).into(accountIconView)
        }
    }

    private fun generateQRCodeBitmap(token: String) {
        try {
            // This encodes a 400×400 pixel QR code at error-correction level H, the highest ZXing
            // level. If encoding fails, the failure is only logged and the previous image stays.
            val bitmap = BarcodeEncoder().encodeBitmap(
                token, BarcodeFormat.QR_CODE, 400, 400, hashMapOf(
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H
                )
            )
            binding?.imageView?.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            MerciLogger.debug(error = e)
        }
    }

    /**
     * PRIMARY means the withdrawal worked, so the activity closes. SECONDARY opens a second sheet
     * offering help, and any other action goes to the default handler.
     */
    private fun handleQuestionAction(action: DefaultBottomSheet.Action) {
        when (action) {
            DefaultBottomSheet.Action.PRIMARY -> {
                activity?.finish()
            }

            DefaultBottomSheet.Action.SECONDARY -> {
                val defaultBottomSheet = DefaultBottomSheet.Builder(requireContext())
                    .withTitle(R.string.withdraw_question_2).withText(R.string.withdraw_question_3)
                    .withPrimaryButtonTitle(R.string.need_help)
                    .withSecondaryButtonTitle(R.string.no_thanks).build()
                defaultBottomSheet?.setTargetFragment(this, HELP_REQUEST_CODE)
                defaultBottomSheet?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET_2")
            }

            else -> {
                DefaultBottomSheet.DefaultHandler.handle(action, activity)
            }
        }
    }

    /**
     * PRIMARY asks for support through EventDispatcher, which needs a live activity. SECONDARY
     * declines help and closes the screen.
     */
    private fun handleHelpAction(action: DefaultBottomSheet.Action) {
        when (action) {
            DefaultBottomSheet.Action.PRIMARY -> {
                val activity = activity ?: return
                EventDispatcher.dispatchEvent(SupportRequestEvent(activity))
            }

            DefaultBottomSheet.Action.SECONDARY -> {
                activity?.finish()
            }

            else -> {
                DefaultBottomSheet.DefaultHandler.handle(action, activity)
            }
        }
    }

    private fun navigateToCheckout() {
        // An amount that isn't numeric is passed to checkout as 0.0.
        WithdrawCheckoutStrategy(args.amount.toDoubleOrNull() ?: 0.0).dispatch(this, checkoutLauncher)
    }
}
