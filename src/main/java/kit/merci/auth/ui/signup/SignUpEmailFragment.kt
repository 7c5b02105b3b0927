/*
 * Runs the email step of sign-up with an AuthViewModel scoped to the host activity. Typed text is
 * copied into viewModel.email, and both the continue button and the keyboard editor action call
 * validateEmailProceed. Results come back through createProfileFieldsData. Its actions update the
 * email field and the continue button, show or hide a progress view, open an error bottom sheet,
 * or navigate to the password step. Text subscriptions live from onStart to onStop and the binding
 * from onCreateView to onDestroyView, so binding access outside onCreateView uses safe calls.
 */
package kit.merci.auth.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.update
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.R
import kit.merci.auth.databinding.MciFragmentSignupEmailBinding
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import foundation.merci.external.arch.viewmodel.Field

class SignUpEmailFragment : Fragment() {

    companion object {
        private const val ERROR_REQUEST = "errorRequest"
    }

    /**
     * Scoped to the host activity, so email and validation state are shared with other fragments
     * of that activity; the factory needs the Application.
     */
    private val viewModel: AuthViewModel by activityViewModels {
        ViewModelFactory(requireActivity().application)
    }
    /**
     * Holds the Rx text subscriptions; it is cleared rather than disposed, so onStart can add to
     * it again after onStop.
     */
    private val disposables = CompositeDisposable()

    private var binding: MciFragmentSignupEmailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MciFragmentSignupEmailBinding.inflate(inflater, container, false)

        // configure item views
        configUI()

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeCreateProfileFieldsData()
    }

    private fun configUI() {
        binding?.let { b ->
            activity?.setupToolbar(
                view = b.root.findViewById(R.id.appToolbar),
                options = ToolbarOptions().withTitleId(R.string.signup_profile_data)
            )

            b.buttonEmailContinue.setOnClickListener {
                viewModel.validateEmailProceed()
            }

            b.editEmail.showKeyboardImplicit()
        }
    }

    private fun observeCreateProfileFieldsData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again for
        // a new view.
        viewModel.createProfileFieldsData.observe(viewLifecycleOwner, { viewModelAction ->
            when (viewModelAction) {
                is ViewModelAction.DataValidated -> {
                    when (viewModelAction.field) {
                        // Only EMAIL results touch this screen's field; other fields emitted by
                        // the shared view model are ignored.
                        Field.EMAIL -> updateEmailField(viewModelAction.initiatedByUser)
                        else -> {
                        }
                    }

                    // Button state is recomputed on every DataValidated action, whichever field it
                    // names.
                    binding?.buttonEmailContinue?.isEnabled = viewModel.emailIsValid()
                }
                is ViewModelAction.Started -> {
                    binding?.progressView?.show()
                }
                is ViewModelAction.Finished -> {
                    // Marks the field with focus requested before hiding progress and leaving for
                    // the password step.
                    updateEmailField(true)
                    binding?.progressView?.hide()
                    findNavController().navigateSafe(R.id.action_toSignUpPassword)
                }
                is ViewModelAction.Error -> {
                    binding?.progressView?.hide()
                    // Error text is built from the action's error and shown under the
                    // ERROR_REQUEST key.
                    MCIBottomSheet.show(
                        this,
                        MCIBottomSheetParams(
                            ERROR_REQUEST,
                            ErrorMessage.buildErrorMessage(requireContext(), viewModelAction.error)
                        )
                    )
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        observeEditTexts()
    }

    override fun onStop() {
        super.onStop()
        stopObserveEditTexts()
    }

    override fun onDestroyView() {
        binding = null
        // Calling clear on an already empty composite does nothing, so repeating it after onStop
        // has no effect.
        stopObserveEditTexts()
        super.onDestroyView()
    }

    private fun observeEditTexts() {
        // Without a binding or an editText inside inputEmail, no subscriptions are made.
        val textInputEditText = binding?.inputEmail?.editText ?: return

        textInputEditText
            .afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each text change overwrites viewModel.email with the whole current text.
                viewModel.email = binding?.editEmail?.text.toString()
            }.addToComposite(disposables)

        textInputEditText
            .editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any editor action triggers validation, not only a specific IME action.
                viewModel.validateEmailProceed()
            }.addToComposite(disposables)
    }

    private fun stopObserveEditTexts() {
        disposables.clear()
    }

    private fun updateEmailField(focusRequested: Boolean) {
        // Passes current validity, the focus flag and the email error text to the update extension
        // of the input layout.
        binding?.inputEmail?.update(
            viewModel.emailIsValid(),
            focusRequested,
            R.string.signup_error_email
        )
    }
}
