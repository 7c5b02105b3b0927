/*
 * Builds the form in onCreateView and observes the view model's action in onViewCreated. Typing in
 * either field re-checks forgotPwdIsEnabled with the unmasked CPF and the trimmed e-mail, and the
 * result enables or disables the button. The button or a keyboard action sends the request, but
 * only when that same check passes. Started shows the progress view; Finished hides it and
 * navigates with the success screen's arguments; Error hides it and opens a bottom sheet.
 */
package kit.merci.auth.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.ui.success.DefaultSuccessFragment
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.string
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.R
import kit.merci.auth.databinding.MciFragmentForgotPwdBinding
import kit.merci.auth.viewmodel.ForgotPasswordViewModel
import kit.merci.auth.viewmodel.ViewModelFactory
import kit.merci.components.forms.ui.Mask
import kit.merci.components.forms.ui.MaskedTextInputEditText

/**
 * Asks for the CPF and e-mail of the account and requests a password reset link, then shows
 * LoginForgotPwdSuccessFragment.
 */
class LoginForgotPwdFragment : Fragment() {

    companion object {
        /**
         * Request key given to MCIBottomSheetParams for the error sheet.
         */
        private const val ERROR_REQUEST_KEY = "errorRequestKey"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a null check, so
     * callbacks after the view is gone do nothing.
     */
    private var binding: MciFragmentForgotPwdBinding? = null
    private val viewModel: ForgotPasswordViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions when the view is
     * created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MciFragmentForgotPwdBinding.inflate(inflater, container, false)
        // Runs before the view is returned, so the listeners exist before onViewCreated.
        configUI()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer ends with the view and is not added twice
        // when the view is recreated.
        observeForgotPwdAction()
    }

    override fun onDestroyView() {
        binding = null
        // Stops the text streams that would otherwise still reach the old views.
        disposables.clear()
        super.onDestroyView()
    }

    private fun configUI() {
        val binding = binding ?: return

        activity?.setupToolbar(
            binding.root.findViewById(R.id.appToolbar),
            ToolbarOptions().withTitleId(R.string.auth_forgot_pwd_title)
        )

        (binding.textCPF.editText as? MaskedTextInputEditText)?.mask = Mask.CPF.value
        binding.textCPF.editText?.showKeyboardImplicit()

        // If either field is missing, no listener below is set, and that includes the button's
        // click listener.
        val cpfEditText = binding.textCPF.editText ?: return
        val emailEditText = binding.textEmail.editText ?: return

        // Either field re-checks the pair, so the button follows both.
        listOf(cpfEditText, emailEditText).forEach { input ->
            input.afterTextChangeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reads the cpf and email getters rather than the event's text, so both fields
                    // are judged together on every edit.
                    this.binding?.continueButton?.isEnabled = viewModel.forgotPwdIsEnabled(cpf, email)
                }.addToComposite(disposables)
        }

        // Any editor action from the e-mail field tries the request, even while the button is
        // disabled.
        emailEditText.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { requestPasswordForgot() }
            .addToComposite(disposables)

        binding.continueButton.setOnClickListener { requestPasswordForgot() }
    }

    private fun requestPasswordForgot() {
        // Repeats the button's check, because the keyboard path skips the disabled button.
        if (!viewModel.forgotPwdIsEnabled(cpf, email)) return
        activity?.hideKeyboard()
        // The view model also drops this call while a request is still Started.
        viewModel.requestPasswordForgot(cpf, email)
    }

    private fun observeForgotPwdAction() {
        viewModel.forgotPwdAction.observe(viewLifecycleOwner) { action ->
            val binding = binding ?: return@observe
            when (action) {
                is ViewModelAction.Started -> binding.progressView.makeVisible(binding.constraintLayout)
                is ViewModelAction.Finished -> {
                    // Hidden before navigating, so the spinner is not left showing if the user
                    // comes back.
                    binding.progressView.makeInvisible(binding.constraintLayout)
                    findNavController().navigateSafe(
                        actionId = R.id.action_toForgotPwdSuccess,
                        args = bundleOf(
                            DefaultSuccessFragment.TITLE_RES_ID to R.string.auth_forgot_pwd_success_title,
                            DefaultSuccessFragment.MESSAGE_RES_ID to R.string.auth_forgot_pwd_success_message,
                            DefaultSuccessFragment.BUTTON_RES_ID to R.string.button_ok,
                            DefaultSuccessFragment.HANDLE_BACK to true
                        )
                    )
                }
                is ViewModelAction.Error -> {
                    binding.progressView.makeInvisible(binding.constraintLayout)
                    // The form stays filled, so the user can fix the input and send again.
                    MCIBottomSheet.show(
                        this,
                        MCIBottomSheetParams(ERROR_REQUEST_KEY, action.error, requireContext())
                    )
                }
            }
        }
    }

    /**
     * The CPF without its mask, or "" when the view is gone.
     */
    private val cpf: String
        get() = (binding?.textCPF?.editText as? MaskedTextInputEditText)?.rawText ?: ""

    /**
     * Trimmed, so spaces around the address neither fail validation nor go into the request.
     */
    private val email: String
        get() = binding?.textEmail?.editText?.string()?.trim() ?: ""
}
