/*
 * Drives the sign-up step where the user types a password twice, accepts the terms, and starts
 * account creation. Text and keyboard events from the two fields are copied into the
 * activity-scoped AuthViewModel, and its validation results come back through createPwdFieldsData
 * to update the field errors and the continue button. When that data is reported finished, a terms
 * bottom sheet opens. Its primary choice calls viewModel.signUp(), and the progress, success and
 * errors of that call arrive through authAction. Edit-text subscriptions live from onStart to
 * onStop, while the terms result listener is registered once in onCreate.
 */
package kit.merci.auth.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import foundation.merci.external.arch.viewmodel.Field
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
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
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.R
import kit.merci.auth.databinding.MciFragmentSignupPasswordBinding
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

/** [Fragment] class that represents the signup password selection screen. */
internal class SignUpPasswordFragment : Fragment() {

    /**
     * Request keys that identify each bottom sheet shown from this screen.
     */
    private companion object {
        private const val TERMS_REQUEST = "termsRequest"
        private const val ERROR_REQUEST = "errorRequest"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through a safe
     * call, so callbacks arriving outside that window do nothing.
     */
    private var binding: MciFragmentSignupPasswordBinding? = null
    /**
     * Set when the terms sheet is shown and cleared only in onStart, just before the sheet is
     * shown again, so it stays true after the user picks an option; returning from the terms
     * screen therefore shows the sheet again. It is not saved in the instance state bundle.
     */
    private var showingTerms: Boolean = false
    /**
     * Activity-scoped, so any fragment of the same activity that asks for it with
     * activityViewModels shares this instance, including the stored pwd and pwd2.
     */
    private val viewModel: AuthViewModel by activityViewModels { ViewModelFactory(requireActivity().application) }
    /**
     * Holds the edit-text subscriptions; it is cleared rather than disposed, so it can take new
     * subscriptions on the next onStart.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    //region Fragment implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the fragment's own lifecycle, once per instance, rather than on the
        // view's; results are delivered only while the fragment is at least started.
        registerResultListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = MciFragmentSignupPasswordBinding.inflate(inflater, container, false)
        // Runs before onStart, so if the same instance gets a new view while showingTerms is true,
        // the keyboard is not raised under the sheet that onStart will show again.
        configUI()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use viewLifecycleOwner, so they are removed with the view and added again
        // for a new one.
        observeFieldsData()
        observeSignUpAction()
    }

    private fun configUI() {
        binding?.let { binding ->
            activity?.let { activity ->
                activity.setupToolbar(binding.root.findViewById<View>(R.id.appToolbar),
                        ToolbarOptions()
                            .withTitleId(R.string.signup_create_password)
                )
            }

            binding.continueButton.setOnClickListener { createPwdProceed() }
            binding.textPasswordTitle.text = getString(R.string.signup_create_pwd,
                getString(R.string.app_name))

            // Request focus to show the keyboard if the terms and conditions dialog is not being shown
            if (!showingTerms) binding.pwdView.editText?.showKeyboardImplicit()
        }
    }

    /** Observe changes on the edit texts that were built for this screen. */
    private fun observeEditTexts() {
        // If the view or either edit text is missing, it returns before subscribing, so neither
        // field is observed.
        val pwdEditText = binding?.pwdView?.editText ?: return
        val pwd2EditText = binding?.pwdView2?.editText ?: return

        // password text changes
        pwdEditText
            .afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.pwd = pwd }
            .addToComposite(disposables)

        // password confirmation text changes
        pwd2EditText
            .afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.pwd2 = pwd2 }
            .addToComposite(disposables)

        // keyboard actions
        pwdEditText
            .editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Treats the keyboard action as user-initiated so the password field state is
                // shown; focus moves to the confirmation only when the password is valid,
                // otherwise it stays for correction.
                updatePwdField(true)
                if (viewModel.pwdIsValid()) pwd2EditText.requestFocus()
            }
            .addToComposite(disposables)

        // The keyboard action on the confirmation field submits, the same as the continue button.
        pwd2EditText
            .editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { createPwdProceed() }
            .addToComposite(disposables)
    }

    /**
     * Read from the views at call time, falling back to empty text once the binding is cleared.
     */
    private val pwd: String get() = binding?.pwdView?.editText?.string() ?: ""
    private val pwd2: String get() = binding?.pwdView2?.editText?.string() ?: ""

    /** Get the data filled/selected by the user and create the password for the user's account. */
    private fun createPwdProceed() {
        // Any response the view model publishes on createPwdFieldsData is handled in
        // observeFieldsData.
        activity?.hideKeyboard()
        viewModel.createPwdProceed()
    }

    /** Start listening to events from the view model. */
    private fun observeFieldsData() {
        viewModel.createPwdFieldsData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is ViewModelAction.DataValidated -> {
                    // The button state is refreshed on every validation, whichever field it
                    // concerns.
                    updateContinueButton()
                    when (action.field) {
                        // NONE refreshes both fields; any other Field value leaves the field views
                        // as they are, although the button was already updated.
                        Field.NONE -> updateFields(action.initiatedByUser)
                        Field.PWD -> updatePwdField(action.initiatedByUser)
                        Field.PWD2 -> updatePwd2Field(action.initiatedByUser)
                        else -> { /* do nothing */ }
                    }
                }
                is ViewModelAction.Finished -> {
                    // Both fields are refreshed as user-initiated, then the terms sheet opens.
                    updateFields(true)
                    showTermsDialog()
                }
                else -> { /* do nothing */ }
            }
        }
    }

    /** Start observing the sign up action. */
    private fun observeSignUpAction() {
        viewModel.authAction.observe(viewLifecycleOwner) { action ->
            binding?.run {
                // Only Started, Finished and Error are handled; any other action leaves the screen
                // unchanged.
                when (action) {
                    is ViewModelAction.Started -> progressView.makeVisible(constraintLayout)
                    is ViewModelAction.Finished -> {
                        progressView.makeInvisible(constraintLayout)
                        // Navigation to the success screen happens only on Finished, after the
                        // progress view is hidden.
                        findNavController().navigateSafe(R.id.action_toSuccess)
                    }
                    is ViewModelAction.Error -> {
                        // The fields keep their content, and the error is shown in a bottom sheet
                        // under ERROR_REQUEST.
                        progressView.makeInvisible(constraintLayout)

                        // build error message
                        val message = ErrorMessage.buildErrorMessage(requireContext(), action.error)

                        // present error message
                        MCIBottomSheet.show(this@SignUpPasswordFragment,
                            MCIBottomSheetParams(ERROR_REQUEST, message))
                    }
                }
            }
        }
    }

    private fun updateContinueButton() {
        // Enabled only while the view model reports the whole password form as valid.
        binding?.continueButton?.isEnabled = viewModel.createPwdDataIsValid()
    }

    private fun updatePwdField(initiatedByUser: Boolean) {
        binding?.pwdView?.update(viewModel.pwdIsValid(), initiatedByUser,
            R.string.signup_error_password)
    }

    private fun updatePwd2Field(initiatedByUser: Boolean) {
        // When the confirmation is long enough, the mismatch message is used; otherwise the
        // generic password error is used. For example, a confirmation that is long enough but
        // differs from pwd shows signup_error_password_match if pwd2IsValid is false.
        val errorMsg = if (viewModel.pwd2IsLongEnough()) R.string.signup_error_password_match
            else R.string.signup_error_password

        binding?.pwdView2?.update(viewModel.pwd2IsValid(), initiatedByUser, errorMsg)
    }

    private fun updateFields(initiatedByUser: Boolean) {
        updatePwdField(initiatedByUser)
        updatePwd2Field(initiatedByUser)
    }

    private fun showTermsDialog() {
        // Set before showing, so onStart can show the sheet again after the fragment is stopped
        // and restarted.
        showingTerms = true
        activity?.hideKeyboard()
        MCIBottomSheet.show(this@SignUpPasswordFragment, MCIBottomSheetParams(
            requestKey = TERMS_REQUEST,
            title = getString(R.string.terms_and_conditions),
            primaryButtonTitle = getString(R.string.terms_5),
            secondaryButtonTitle = getString(R.string.terms_4),
            tertiaryButtonTitle = getString(R.string.terms_3)
        ))
    }

    /** Handle the action received from the MCI bottom sheet. */
    private fun handleTermsAction(action: MCIBottomSheetAction?) {
        // PRIMARY starts sign-up, whose outcome is observed in observeSignUpAction, and SECONDARY
        // opens the terms screen. The tertiary button, a null action or any other value does
        // nothing.
        when (action) {
            MCIBottomSheetAction.PRIMARY -> {
                viewModel.signUp()
            }
            MCIBottomSheetAction.SECONDARY -> {
                findNavController().navigateSafe(R.id.action_toTerms)
            }
            else -> { /* do nothing */ }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made on every start because onStop clears them.
        observeEditTexts()

        // present the dialog if at some point in the past it was being shown
        if (showingTerms) {
            // Reset before showTermsDialog sets it again, so the sheet is shown once per start.
            showingTerms = false
            showTermsDialog()
        }
    }

    override fun onStop() {
        // Subscriptions made in onStart are released here and made again on the next start.
        disposables.clear()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Restores the fields from the view model. These setText calls also fire the text-change
        // subscriptions made in onStart, which write the same values back.
        binding?.pwdView?.editText?.setText(viewModel.pwd)
        binding?.pwdView2?.editText?.setText(viewModel.pwd2)
        updateContinueButton()
    }

    override fun onDestroyView() {
        // The binding is dropped because the fragment instance can outlive its view, for example
        // on the back stack.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    //endregion


    //region Fragment result handling

    /** Register the necessary fragment result listeners. */
    private fun registerResultListeners() {
        setFragmentResultListener(TERMS_REQUEST) { _, bundle ->
            handleTermsAction(bundle.getBottomSheetAction())
        }
    }

    //endregion

}
