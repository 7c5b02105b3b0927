/*
 * Runs the last step of a password reset, where the user types a new password twice and submits
 * it. onCreateView inflates the binding, and configUI wires debounced text watchers and submit
 * triggers. onViewCreated starts observing the view model's changePwdData and reads the reset id
 * from the activity's intent. Each submission goes to the view model, and the state it emits
 * drives the progress view, the field states, the error bottom sheets or navigation to the success
 * screen. The observer and the bottom-sheet result listener share viewToFocus, which tells the
 * listener which field gets the keyboard back after an error is dismissed.
 */
package kit.merci.auth.ui.password.reset

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SupportRequestEvent
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.getBottomSheetAction
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.string
import foundation.merci.external.util.exts.update
import foundation.merci.external.util.view.AsteriskPasswordTransformationMethod
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kit.merci.auth.R
import kit.merci.auth.data.model.ChangePwdValidation
import kit.merci.auth.databinding.MciFragmentResetPasswordNewPwdBinding
import kit.merci.auth.viewmodel.ResetPasswordViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

/**
 * A fragment for setting a new password.
 */
class ResetPasswordNewPwdFragment : Fragment() {

    // region CONSTANTS

    companion object {

        /**
         * Debounce window: text changes less than 100 ms apart collapse into one emission, so the
         * form is validated once per burst of typing rather than once per keystroke.
         */
        private const val DELAY_EDIT_TEXT_WATCHER_IN_MS = 100L
        /**
         * Length at which the first field counts as complete. Typing the sixth character moves
         * focus to the confirmation field. Only an exact count of 6 triggers this, so pasting a
         * longer value does not.
         */
        private const val PASSWORD_SIZE = 6

        /**
         * The key must be the same in showError and in the result listener, or results from the
         * bottom sheet never reach this fragment.
         */
        private const val ERROR_REQUEST_KEY = "errorRequestKey"
    }

    // endregion CONSTANTS

    // region VARIABLES

    private var binding: MciFragmentResetPasswordNewPwdBinding? = null
    /**
     * It is cleared, not disposed, in onDestroyView. A cleared CompositeDisposable still accepts
     * new subscriptions, so the watchers can be added again when the view is recreated.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * The factory needs the activity's application, so the view model can only be resolved once
     * the fragment is attached.
     */
    private val viewModel: ResetPasswordViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }

    /**
     * Set by the observer only for the two validation failures. Every new state resets it to null
     * first, so after a Throwable or a success the listener has no field to focus.
     */
    private var viewToFocus: TextInputLayout? = null

    // endregion VARIABLES

    // region LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, so a result delivered after the view is recreated
        // is still handled.
        registerFragmentResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MciFragmentResetPasswordNewPwdBinding.inflate(inflater, container, false)
        // Called after binding is assigned, because configUI returns early when binding is null.
        configUI()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe change password action from ViewModel
        observeChangePwdAction()

        // Recover query string
        recoverQueryString()
    }

    override fun onDestroyView() {
        // Reset variables
        viewToFocus = null

        // Clean Rx
        binding = null
        // Disposes the text and editor subscriptions that still hold the destroyed views.
        disposables.clear()

        super.onDestroyView()
    }

    // endregion LIFECYCLE METHODS

    // region METHODS

    /**
     * Prepare the UI.
     *
     * 1. Configure toolbar
     * 2. Prepare inputs
     */
    private fun configUI() {
        // The local copy is captured by the lambdas below, so they never read the property that
        // onDestroyView nulls.
        val binding = this.binding ?: return

        // 1. Configure toolbar
        activity?.let {
            val toolbar = binding.root.findViewById<View>(R.id.appToolbar)
            it.setupToolbar(
                view = toolbar,
                options = ToolbarOptions().withTitleId(R.string.password_update_pwd)
            )
        }

        // 2. Prepare inputs
        val pwd1 = binding.pwdView.editText ?: return
        // If either edit text is missing, setup stops here, and no watchers or continue-button
        // listener are attached.
        val pwd2 = binding.pwdView2.editText ?: return

        pwd1.showKeyboardImplicit()

        pwd1.transformationMethod = AsteriskPasswordTransformationMethod()
        pwd2.transformationMethod = AsteriskPasswordTransformationMethod()

        // Both fields feed the same check. Each emission recomputes whether the button is enabled
        // from the current values of both fields through the password and confirmPassword getters,
        // whichever field changed.
        listOf(pwd1, pwd2).forEach { input ->
            input.textChanges()
                .debounce(DELAY_EDIT_TEXT_WATCHER_IN_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Validate form
                    binding.continueButton.isEnabled =
                        viewModel.changePwdIsEnabled(password, confirmPassword)

                    // When the first password is complete, shift focus to confirmation
                    if (pwd1 == input && it.count() == PASSWORD_SIZE) {
                        // Only changes to the first field move focus. Edits to the confirmation
                        // field never bounce focus back.
                        pwd2.requestFocus()
                    }
                }.addToComposite(disposables)
        }

        // Any IME action on the confirmation field submits, exactly as the continue button does.
        pwd2.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callPwdAction() }
            .addToComposite(disposables)

        // 3. Click listeners
        binding.continueButton.setOnClickListener { callPwdAction() }
    }

    /**
     * Recover data from query string
     */
    private fun recoverQueryString() {
        try {
            // The reset id comes from the activity's launch intent URI, under the
            // "forgot-password" query parameter, not from fragment arguments.
            val uri = requireActivity().intent?.data
            viewModel.changePasswordId = uri?.getQueryParameter("forgot-password")
        } catch (e: Exception) {
            // A failure is only logged. changePasswordId keeps whatever value it had, and the
            // check below still runs.
            MerciLogger.debug(throwable = e)
        }

        // If no password id recovered, show error alert and disable fields
        if (viewModel.changePasswordId.isNullOrEmpty()) {
            // A null id and an empty id both lead to the error sheet and disabled inputs.
            showNoPasswordIdError()
        }
    }

    /**
     * Execute the change password action.
     */
    private fun callPwdAction() {
        // Validation is left to the view model, and its outcome comes back only through
        // changePwdData.
        viewModel.executeChangePwdAction(
            pwd0 = password,
            pwd1 = confirmPassword
        )
    }

    /**
     * Register fragment result listeners of error.
     */
    private fun registerFragmentResultListeners() {
        // Error bottom sheet actions
        setFragmentResultListener(ERROR_REQUEST_KEY) { _, bundle ->
            when (bundle.getBottomSheetAction()) {
                // Primary or cancel reopens the keyboard on the field that failed, if any. Every
                // other action raises a support request.
                MCIBottomSheetAction.PRIMARY, MCIBottomSheetAction.CANCEL -> {
                    viewToFocus?.editText?.showKeyboardImplicit()
                }
                else -> EventDispatcher.dispatchEvent(SupportRequestEvent(requireActivity()))
            }
        }
    }

    /**
     * Observe the changePwdData of the ViewModel.
     */
    private fun observeChangePwdAction() {
        // Observed with the view's lifecycle, so the observer is removed in onDestroyView;
        // every view access here goes through binding?.
        viewModel.changePwdData.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            // The keyboard is hidden for every non-null state, including PROCESSING.
            activity?.hideKeyboard()
            viewToFocus = null

            if (state == ChangePwdValidation.FAILED_TOO_SHORT) {
                // [FAILED] : Pwd too short
                binding?.apply {
                    progressView.makeInvisible()
                    pwdView.update(false, true, " ")
                    pwdView2.update(true, true, " ")
                }
                // Set after the fields are updated, so dismissing the "too short" sheet returns
                // typing to the first password field.
                viewToFocus = binding?.pwdView

                // Show pwd error
                activity?.run {
                    showError(
                        ErrorMessage(
                            title = getString(R.string.password_pwd_short),
                            message = getString(R.string.password_pwd_short_rules),
                            buttonTitle = getString(R.string.button_ok)
                        )
                    )
                }

            } else if (state == ChangePwdValidation.FAILED_DONT_MATCHES) {
                // [FAILED] : Pwd dont match
                binding?.apply {
                    progressView.makeInvisible()
                    pwdView.update(true, true, " ")
                    pwdView2.update(false, true, " ")
                }
                // A mismatch points back to the confirmation field instead.
                viewToFocus = binding?.pwdView2

                // Show no matches error
                activity?.run {
                    showError(
                        ErrorMessage(
                            title = getString(R.string.password_no_matches),
                            message = getString(R.string.password_no_matches_rules),
                            buttonTitle = getString(R.string.button_ok)
                        )
                    )
                }

            } else if (state == ChangePwdValidation.SUCCESS) {
                // [SUCCESS] : Change pwd success
                binding?.apply {
                    progressView.makeInvisible()
                    pwdView.update(true, true, " ")
                    pwdView2.update(true, true, " ")
                }
                // The success screen receives string resource ids rather than text, so it resolves
                // the text itself.
                findNavController().navigateSafe(
                    actionId = R.id.action_toChangePwdSuccess,
                    args = bundleOf(
                        "titleResId" to R.string.mci_success_no_exclamation,
                        "messageResId" to R.string.password_changed_pwd_success,
                        "buttonResId" to R.string.button_ok
                    )
                )

            } else if (state == ChangePwdValidation.PROCESSING) {
                // [PROCESSING] : Show progress bar
                binding?.progressView?.makeVisible()

            } else if (state is Throwable) {
                // [FAILED] : Exception
                binding?.progressView?.makeInvisible()

                // Any Throwable state becomes an error message built from that exception.
                // viewToFocus stays null here, so dismissing this sheet does not reopen the
                // keyboard.
                activity?.run {
                    showError(ErrorMessage.buildErrorMessage(context = this, error = state))
                }
            }
        }
    }

    /**
     * Show no id error and disable inputs
     */
    private fun showNoPasswordIdError() {
        // With no activity, neither the error is shown nor the inputs disabled.
        activity?.run {
            // Show generic error
            showError(
                ErrorMessage(
                    title = getString(R.string.auth_error_generic),
                    message = getString(R.string.auth_unknown_error),
                    buttonTitle = getString(R.string.button_ok)
                )
            )

            // Disable inputs
            binding?.apply {
                // No inputs
                pwdView.editText?.inputType = InputType.TYPE_NULL
                // TYPE_NULL stops the fields from taking text input. The password watchers stay
                // subscribed.
                pwdView2.editText?.inputType = InputType.TYPE_NULL
            }
        }
    }

    /**
     * Show error in a bottom sheet
     */
    private fun showError(errorMessage: ErrorMessage) {
        // The request key routes this sheet's chosen action to the listener registered in
        // onCreate.
        MCIBottomSheet.show(
            this,
            MCIBottomSheetParams(
                requestKey = ERROR_REQUEST_KEY,
                errorMessage = errorMessage
            )
        )
    }

    // endregion METHODS

    // region GETTERS AND SETTERS

    private val password: String
        get() = binding?.pwdView?.editText?.string() ?: ""

    /**
     * Both getters fall back to an empty string when the binding or edit text is null, so the view
     * model always receives non-null strings.
     */
    private val confirmPassword: String
        get() = binding?.pwdView2?.editText?.string() ?: ""

    // endregion GETTERS AND SETTERS
}
