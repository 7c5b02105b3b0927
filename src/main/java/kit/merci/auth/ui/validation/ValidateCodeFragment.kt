/*
 * Drives a six-digit SMS verification screen whose digits are typed into six single-character
 * fields or filled in from the SMS User Consent flow of Google Play services. onCreate subscribes
 * to the view model's validate and resend actions and to bottom-sheet results, and onViewCreated
 * binds the views, starts the expiry countdown and wires the field listeners. onStart registers
 * the SMS broadcast receiver and onStop unregisters it, while onResume asks Play services to start
 * listening again. Every keystroke rewrites viewModel.SMS, and the countdown state decides whether
 * Verify or Resend is offered. Subclasses supply the view model and the contract callbacks.
 */
package kit.merci.auth.ui.validation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import foundation.merci.R
import foundation.merci.databinding.MciFragmentValidateCodeBinding
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SupportRequestEvent
import foundation.merci.external.ui.CustomEditText
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.getBottomSheetAction
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrGone
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.showKeyboard
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.string
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kit.merci.navigation.AppNavigation

/**
 * Generic over the view model contract so each subclass supplies its own viewModel; both the
 * validate and resend observers and every button handler go through that instance.
 */
abstract class ValidateCodeFragment<VM : ValidateCodeViewModelContract> :
    Fragment(R.layout.mci_fragment_validate_code),
    ValidateCodeFragmentContract<VM> {

    companion object {
        /**
         * Matches the first run of six consecutive digits anywhere in the SMS body, so "Your code
         * is 123456." yields "123456"; a message without six digits in a row is ignored by the
         * consent callback.
         */
        private val codePattern = Regex("(\\d{6})")

        /**
         * Request keys passed to MCIBottomSheet; registerFragmentResultListeners routes each
         * sheet's result back by the same key, and handleErrorAction compares against them to pick
         * the follow-up.
         */
        private const val INFO_REQUEST = "infoRequest"
        private const val ERROR_VALIDATE_REQUEST = "errorValidateRequest"
        private const val ERROR_RESEND_REQUEST = "errorResendRequest"
    }

    abstract val viewModel: VM

    /**
     * Holds the field subscriptions; onDestroyView clears it rather than disposing it, so the same
     * composite can be reused when the view is recreated.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so startTimer can cancel just the running countdown before
     * starting a new one.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Non-null only between onViewCreated and onDestroyView, which is why observers and timer
     * ticks reach views through safe calls.
     */
    private var binding: MciFragmentValidateCodeBinding? = null

    override val title: String
        get() = getString(R.string.sms_code)

    override val subtitle: String
        get() = getString(R.string.sms_code_sent)

    /**
     * Rebuilt from the current binding on every access, so entries are null once the view is gone;
     * the list order defines digit positions 0 to 5.
     */
    private val editTexts: List<CustomEditText?>
        get() = listOf<CustomEditText?>(
            binding?.editText0,
            binding?.editText1,
            binding?.editText2,
            binding?.editText3,
            binding?.editText4,
            binding?.editText5
        )

    /**
     * Set when the countdown reaches zero or when startTimer finds no time left; it disables
     * Verify, shows Resend and blocks auto-validation.
     */
    private var timerExpired = false

    /**
     * Observers use the fragment itself as lifecycle owner, so they are registered once per
     * fragment instance and not again on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeValidateCodeAction()
        observeResendCodeAction()
        registerFragmentResultListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MciFragmentValidateCodeBinding.bind(view)
        configUI()
        observeEditTexts()
    }

    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onResume() {
        super.onResume()
        updateVerifyButton()
        startUserConsent()
    }

    override fun onStop() {
        activity?.hideKeyboard()
        // Pairs with the registration in onStart so the receiver is only active while the screen
        // is visible.
        activity?.unregisterReceiver(smsListener)
        super.onStop()
    }

    override fun onDestroyView() {
        // Calls clear() rather than dispose() so the composite stays usable for the next
        // onViewCreated.
        disposables.clear()
        timerDisposable?.dispose()
        timerDisposable = null
        binding = null
        stopObserveEditTexts()
        super.onDestroyView()
    }

    private fun setTimerExpired(value: Boolean) {
        timerExpired = value
        updateVerifyButton()
    }

    /** SMS Listener Start **/

    private fun registerReceiver() {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only Play services may deliver the SMS broadcast; it comes from another app, so the
        // receiver is registered as exported (required from API 34).
        activity?.let {
            // The broadcast is restricted to senders holding SmsRetriever.SEND_PERMISSION, so
            // other apps cannot inject a fake code through this receiver.
            ContextCompat.registerReceiver(it, smsListener, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    private fun startUserConsent() {
        // Passing null listens for a message from any sender; the success listener is empty
        // because the message itself arrives later through smsListener. This runs on every
        // onResume, including the return from the consent dialog.
        SmsRetriever.getClient(requireContext()).also { client ->
            client.startSmsUserConsent(null)
                .addOnSuccessListener { }
                .addOnFailureListener { MerciLogger.debug(exception = it) }
        }
    }

    /**
     * Registered during field initialisation because activity-result launchers must be registered
     * before the fragment is started. It fires after the user accepts the system consent dialog,
     * pulls the message text, extracts the code, fills the fields and validates at once.
     */
    private val consentIntentResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return@registerForActivityResult
            val code = codePattern.find(message)?.value ?: return@registerForActivityResult
            fill(code)
            // Attempt authentication right away
            validateCode()
        }
    }

    private val smsListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                // The cast fails if the broadcast carries no status extra; only the SUCCESS code
                // is handled, and other statuses such as a timeout are dropped silently.
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            activity?.hideKeyboard()
                            // Launches the system dialog asking the user to share this one
                            // message; its result lands in consentIntentResultLauncher.
                            consentIntentResultLauncher.launch(consentIntent)
                        } catch (e: ActivityNotFoundException) {
                            MerciLogger.debug(exception = e)
                        }
                    }
                }
            }
        }
    }

    /** SMS Listener End **/

    private fun configUI() {
        binding?.apply {
            // Toolbar
            activity?.setupToolbar(root.findViewById(R.id.appToolbar), ToolbarOptions().withTitleString(title))
            // Header
            textTitle.setText(subtitle)
            // Buttons
            verifyButton.setOnClickListener { validateCode() }
            // Resend only asks the view model; the spinner, the timer restart and any error sheet
            // come back through observeResendCodeAction.
            resendButton.setOnClickListener {
                activity?.hideKeyboard()
                viewModel.resendCode()
            }
            solveButton.setOnClickListener { showSMSInfo() }
            // Support
            textSMSIssue.makeVisibleOrGone { shouldShowSupportUI() }
            solveButton.makeVisibleOrGone { shouldShowSupportUI() }
            // Keyboard
            editText0.showKeyboard()
        }
        startTimer()
        updateVerifyButton()
    }

    /**
     * Three listeners per field: text changes move focus forward and refresh viewModel.SMS, the
     * IME action validates only from the last field, and the delete key moves backward.
     */
    private fun observeEditTexts() {
        val views = editTexts
        views.forEachIndexed { index, editText ->
            editText?.let {
                val currentView = it
                currentView
                    .textChanges()
                    .skipInitialValue()
                    .subscribe { text ->
                        // Focus the next EditText if current has text
                        if (text.length == 1 && index < views.lastIndex) {
                            views[index + 1]?.requestFocus()
                        }
                        // The whole code is re-read from all six fields on each change, so
                        // clearing any field also updates the view model.
                        viewModel.SMS = code()
                    }
                    .addToComposite(disposables)

                currentView
                    .editorActions()
                    .subscribe {
                        if (index == views.lastIndex) {
                            validateCode()
                        }
                    }
                    .addToComposite(disposables)

                // Delete on an empty field moves focus back and clears the previous field, so one
                // press removes the previous digit; on a filled field it clears that field.
                // Handled presses return true, so the default deletion never runs, and delete in
                // an empty first field does nothing.
                it.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        if (it.text?.isEmpty() == true) {
                            if (index > 0) {
                                views[index - 1]?.requestFocus()
                                it.setText("")
                                views[index - 1]?.setText("")
                            }
                        } else {
                            it.setText("")
                        }
                        // Consume the delete key event
                        return@setOnKeyListener true
                    }
                    false
                }
            }
        }
    }

    private fun stopObserveEditTexts() {
        for (editText in editTexts) {
            editText?.setOnKeyListener(null)
        }
    }

    /**
     * Concatenates field texts in order, skipping null fields; fields "1", "2", "", "4" give
     * "124", so a gap shortens the code rather than leaving a placeholder.
     */
    private fun code(): String {
        var code = ""
        for (editText in editTexts) {
            val sms = editText?.string() ?: continue
            code += sms
        }
        return code
    }

    /** Observers Start **/

    private fun observeValidateCodeAction() {
        // DataValidated refreshes the button and validates automatically once the code is valid
        // and time remains; Started and Finished drive the progress view, and Finished hands off
        // to onSuccess.
        viewModel.validateCodeAction.observe(this) { action ->
            when (action) {
                is ViewModelAction.DataValidated -> {
                    updateVerifyButton()
                    if (viewModel.codeIsValid() && !timerExpired) validateCode()
                }
                is ViewModelAction.Started -> {
                    binding?.progressView?.show()
                }
                is ViewModelAction.Finished -> {
                    binding?.progressView?.hide()
                    onSuccess()
                }
                is ViewModelAction.Error -> {
                    binding?.progressView?.hide()
                    activity?.let {
                        showError(ERROR_VALIDATE_REQUEST, ErrorMessage.buildErrorMessage(it, action.error)
                        )
                    }
                }
            }
        }
    }

    private fun observeResendCodeAction() {
        viewModel.resendCodeAction.observe(this) { action ->
            val binding = binding ?: return@observe
            when (action) {
                is ViewModelAction.Started -> {
                    editTexts.last()?.hideKeyboard()
                    binding.progressView.makeVisible(binding.constraintLayout)
                }
                is ViewModelAction.Finished -> {
                    binding.progressView.makeInvisible(binding.constraintLayout)
                    editTexts.first()?.showKeyboardImplicit()
                    // Restarting the timer recomputes the remaining time from the view model's
                    // request time and resets timerExpired when time is left.
                    startTimer()
                    onResendCodeSuccess()
                }
                is ViewModelAction.Error -> {
                    binding.progressView.makeInvisible(binding.constraintLayout)
                    activity?.let {
                        showError(ERROR_RESEND_REQUEST, ErrorMessage.buildErrorMessage(it, action.error))
                    }
                }
            }
        }
    }

    /** Observers End **/

    private fun startTimer() {
        // Calculate seconds remaining
        val requestedTimeInMillis = viewModel.requestedTimeInMillis
        // When no request time is known the full expiration is used; otherwise the elapsed whole
        // seconds are subtracted. With an expiration of 120 s and a request 45.8 s ago, elapsed is
        // 45 (integer division) and 75 seconds remain.
        val expirationInSeconds = if (requestedTimeInMillis == null) {
            viewModel.expirationTimeInSeconds
        } else {
            val currentTimeInMillis = Calendar.getInstance().timeInMillis
            val elapsedTimeInSeconds = (currentTimeInMillis - requestedTimeInMillis) / 1000
            (viewModel.expirationTimeInSeconds - elapsedTimeInSeconds).toInt()
        }

        // A code that has already expired skips the countdown entirely and goes straight to the
        // Resend state.
        if (expirationInSeconds <= 0) {
            setTimerExpired(true)
            return
        }

        setTimerExpired(false)
        // Cancel previous timer if needed
        timerDisposable?.dispose()

        val seconds = expirationInSeconds
        // intervalRange emits 0 to n-1, the first value immediately and then one per second. For
        // 75 remaining, the first tick shows 01:14 and the last (time 74) shows 00:00 and sets
        // timerExpired.
        timerDisposable = Observable.intervalRange(0, expirationInSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                val countdown = seconds - 1 - time.toInt()
                // Minutes are taken modulo an hour, so 3725 seconds would display as 02:05 with
                // the hour part dropped.
                val remainingTimeMinutes = String.format("%02d", countdown % 3600 / 60)
                val remainingTimeSeconds = String.format("%02d", countdown % 60)
                val remainingTime = "$remainingTimeMinutes:$remainingTimeSeconds"
                if (time == seconds - 1L) {
                    setTimerExpired(true)
                }
                binding?.timerTextView?.text = remainingTime
            }
    }

    /**
     * Verify needs both a valid code and time left; Resend and the timer text are never shown
     * together, as each depends on the opposite of timerExpired.
     */
    private fun updateVerifyButton() {
        binding?.apply {
            verifyButton.isEnabled = viewModel.codeIsValid() && !timerExpired
            resendButton.makeVisibleOrInvisible { timerExpired }
            timerTextView.makeVisibleOrInvisible { !timerExpired }
        }
    }

    private fun validateCode() {
        editTexts.last()?.hideKeyboard()
        viewModel.validateCode()
    }

    /**
     * Each field gets the digit at its position, and a shorter code leaves trailing fields empty
     * (null text). Each setText also fires the textChanges subscription, which updates
     * viewModel.SMS and moves focus.
     */
    private fun fill(code: String) {
        editTexts.forEachIndexed { index, editText ->
            editText?.setText(code.getOrNull(index)?.toString())
        }
        updateVerifyButton()
    }

    /** Dialogs Start **/

    private fun registerFragmentResultListeners() {
        // Registered in onCreate so sheet results are still delivered after the view or fragment
        // is recreated.
        setFragmentResultListener(ERROR_RESEND_REQUEST) { _, result ->
            handleErrorAction(result.getBottomSheetAction(), ERROR_RESEND_REQUEST, result)
        }
        setFragmentResultListener(ERROR_VALIDATE_REQUEST) { _, result ->
            handleErrorAction(result.getBottomSheetAction(), ERROR_VALIDATE_REQUEST, result)
        }
        setFragmentResultListener(INFO_REQUEST) { _, result ->
            handleInfoAction(result.getBottomSheetAction())
        }
    }

    private fun showSMSInfo() {
        editTexts.last()?.hideKeyboard()
        val params = MCIBottomSheetParams(
            requestKey = INFO_REQUEST,
            title = getString(R.string.sms_problems),
            subtitle = getString(R.string.sms_info_text),
            primaryButtonTitle = getString(R.string.ok_got_it),
            secondaryButtonTitle = getString(R.string.talk_to_us)
        )
        MCIBottomSheet.show(this@ValidateCodeFragment, params)
    }

    private fun showError(requestCode: String, message: ErrorMessage) {
        val params = MCIBottomSheetParams(
            requestCode,
            message,
            false
        )
        MCIBottomSheet.show(this@ValidateCodeFragment, params)
    }

    private fun showSupport(args: Bundle?) {
        AppNavigation.dispatchSupport(requireActivity(), supportLauncher, args)
    }

    /**
     * PRIMARY only dismisses; SECONDARY raises a SupportRequestEvent for the host activity;
     * SUPPORT opens support navigation with no arguments.
     */
    private fun handleInfoAction(code: MCIBottomSheetAction?) {
        when (code) {
            MCIBottomSheetAction.PRIMARY -> return
            MCIBottomSheetAction.SECONDARY -> {
                activity?.let {
                    EventDispatcher.dispatchEvent(SupportRequestEvent(it))
                }
            }
            MCIBottomSheetAction.SUPPORT -> {
                showSupport(null)
            }
            else -> return
        }
    }

    /**
     * PRIMARY and CANCEL behave alike: a failed validation goes to onInvalidCode, a failed resend
     * to onResendCodeError, and any other key pops the back stack. SUPPORT forwards the sheet's
     * result bundle to support navigation.
     */
    private fun handleErrorAction(code: MCIBottomSheetAction?, originRequestCode: String, args: Bundle?) {
        when (code) {
            MCIBottomSheetAction.PRIMARY -> {
                // For this dialog same as CANCEL action
                if (originRequestCode == ERROR_VALIDATE_REQUEST) {
                    // Invalid code
                    onInvalidCode()
                } else if (originRequestCode == ERROR_RESEND_REQUEST) {
                    // Resend code error
                    onResendCodeError()
                } else {
                    // The isAdded check avoids calling findNavController on a fragment that is no
                    // longer attached.
                    if (this.isAdded) findNavController().popBackStack()
                }
            }
            MCIBottomSheetAction.CANCEL -> {
                if (originRequestCode == ERROR_VALIDATE_REQUEST) {
                    // Invalid code
                    onInvalidCode()
                } else if (originRequestCode == ERROR_RESEND_REQUEST) {
                    // Resend code error
                    onResendCodeError()
                } else {
                    if (this.isAdded) findNavController().popBackStack()
                }
            }
            MCIBottomSheetAction.SUPPORT -> {
                showSupport(args)
            }
            else -> return
        }
    }

    /** Dialogs End **/

    /** Events Start **/

    override fun onInvalidCode() {
        // By default both failure hooks leave the screen; subclasses can override them to stay and
        // let the user retry.
        if (this.isAdded) findNavController().popBackStack()
    }

    override fun onResendCodeError() {
        if (this.isAdded) findNavController().popBackStack()
    }

    /** Events End **/
}
