/*
 * Collects CPF and phone number for the first auth step. Each text change writes the field's raw
 * text into the activity-scoped AuthViewModel. Validation results come back through
 * vatNumberAndPhoneData and drive the continue button and the field errors. The continue button
 * and the phone field's editor action both call requestCode, whose progress arrives through
 * requestCodeAction: it shows progress, shows an error sheet, or navigates to the second step.
 * View-bound state is released in onDestroyView.
 */
package kit.merci.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import foundation.merci.external.arch.viewmodel.Field
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.update
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.R
import kit.merci.auth.databinding.MciFragmentAuthFirstStepBinding
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory
import kit.merci.components.forms.ui.Mask
import kit.merci.components.forms.ui.MaskedTextInputEditText

class AuthFirstStepFragment : Fragment() {

    companion object {
        /**
         * Key passed to the error bottom sheet so this screen's code-request error can be
         * identified.
         */
        private const val ERROR_REQUEST_CODE = "errorRequestCode"
    }

    private var binding: MciFragmentAuthFirstStepBinding? = null
    /**
     * Activity scope lets this fragment, the later steps and AuthActivity's reset logic work on
     * the same instance.
     */
    private val viewModel by activityViewModels<AuthViewModel> { ViewModelFactory(requireActivity().application) }
    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can take new
     * subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MciFragmentAuthFirstStepBinding.inflate(inflater, container, false)

        configUI()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeCpfAndPhoneData()
        observeRequestCodeAction()
    }

    private fun configUI() {
        binding?.run {
            activity?.setupToolbar(
                root.findViewById(R.id.appToolbar),
                ToolbarOptions().withTitleId(R.string.auth_your_data)
            )

            buttonContinue.setOnClickListener {
                requestCode()
            }

            textCPF.editText?.showKeyboardImplicit()

            (textCPF.editText as? MaskedTextInputEditText)?.mask = Mask.CPF.value
            (textPhone.editText as? MaskedTextInputEditText)?.mask = Mask.PHONE.value

            // Watchers are attached before the fields are refilled from the view model, so the
            // restored text also passes through them.
            observeEditTexts()

            // Refills values held by the shared view model, so input survives view recreation and
            // returning from later steps.
            textCPF.editText?.setText(viewModel.vatNumber)
            textPhone.editText?.setText(viewModel.phone)
        }
    }

    override fun onDestroyView() {
        // Every binding access in this class is null-safe, so callbacks arriving after the view is
        // gone do nothing.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun observeEditTexts() {
        // Returns early if the binding or either edit text is missing; in that case no listeners
        // are attached.
        val vatNumberEditText = binding?.textCPF?.editText ?: return
        val phoneEditText = binding?.textPhone?.editText ?: return

        vatNumberEditText.afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.vatNumber = getCpf()
            }.addToComposite(disposables)

        phoneEditText.afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.phone = getPhone()
            }.addToComposite(disposables)

        // Any editor action, whatever its id, sends the same request as the continue button.
        phoneEditText.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                requestCode()
            }.addToComposite(disposables)
    }

    private fun observeCpfAndPhoneData() {
        // Only DataValidated results are handled. The field decides which inputs are refreshed:
        // NONE refreshes both, and other values refresh nothing but the button.
        viewModel.vatNumberAndPhoneData.observe(viewLifecycleOwner, { action ->
            if (action is ViewModelAction.DataValidated) {
                updateContinueButton()

                when (action.field) {
                    Field.NONE -> updateFields(action.initiatedByUser)
                    Field.CPF -> updateCpfField(action.initiatedByUser)
                    Field.PHONE -> updatePhoneField(action.initiatedByUser)
                    else -> {}
                }
            }
        })
    }

    private fun observeRequestCodeAction() {
        // Started shows the progress view. Error hides it and shows a bottom sheet built from the
        // error. Finished hides it and moves to the second step.
        viewModel.requestCodeAction.observe(viewLifecycleOwner, { action ->
            when (action) {
                is ViewModelAction.Started -> {
                    showProgress()
                }
                is ViewModelAction.Error -> {
                    hideProgress()
                    val message = ErrorMessage.buildErrorMessage(requireContext(), action.error)
                    MCIBottomSheet.show(this, MCIBottomSheetParams(ERROR_REQUEST_CODE, message))
                }
                is ViewModelAction.Finished -> {
                    // Blanked before navigating, so no earlier SMS value is carried into the
                    // second step.
                    viewModel.SMS = ""
                    hideProgress()
                    findNavController().navigateSafe(R.id.action_toSecondStep)
                }
            }
        })
    }

    private fun requestCode() {
        // The keyboard is hidden first so it does not cover the progress view or the error sheet.
        activity?.hideKeyboard()
        viewModel.requestCode()
    }

    private fun updateContinueButton() {
        // Enabled only when both the CPF and the phone pass the view model's checks.
        binding?.buttonContinue?.isEnabled = viewModel.cpfIsValid() && viewModel.phoneIsValid()
    }

    private fun updateCpfField(initiatedByUser: Boolean) {
        binding?.textCPF?.update(viewModel.cpfIsValid(), initiatedByUser, R.string.invalid_cpf)
    }

    private fun updatePhoneField(initiatedByUser: Boolean) {
        binding?.textPhone?.update(viewModel.phoneIsValid(), initiatedByUser, R.string.auth_error_phone)
    }

    private fun updateFields(initiatedByUser: Boolean) {
        updateCpfField(initiatedByUser)
        updatePhoneField(initiatedByUser)
    }

    /**
     * Falls back to an empty string when the binding is gone or the field is not a
     * MaskedTextInputEditText.
     */
    private fun getCpf(): String = (binding?.textCPF?.editText as? MaskedTextInputEditText)?.rawText ?: ""

    private fun getPhone(): String = (binding?.textPhone?.editText as? MaskedTextInputEditText)?.rawText ?: ""

    private fun showProgress() {
        binding?.run {
            progressView.makeVisible(constraintLayout)
            progressView.showSubtitle(R.string.progress_validating_data)
        }
    }

    private fun hideProgress() {
        binding?.run {
            progressView.makeInvisible(constraintLayout)
        }
    }
}
