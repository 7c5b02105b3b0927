/*
 * Runs a password entry screen that logs in with the auth response received as a navigation
 * argument. Each text change copies the typed password into the view model, and login starts as
 * soon as the view model judges it valid; the continue button and keyboard editor actions also
 * start it. The view model's loginFieldsData drives the field's validation display and the button
 * state. Its authAction drives the progress overlay, and it either finishes the activity with an
 * OK result or shows an error bottom sheet. The binding and Rx subscriptions exist only from
 * onCreateView to onDestroyView.
 */
package kit.merci.auth.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions

import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.di.MCIRecoverPasswordDispatcher
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.string
import foundation.merci.external.util.exts.update

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.auth.R
import kit.merci.auth.data.model.AuthOrigin
import kit.merci.auth.databinding.MciFragmentLoginBinding
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginFragment : Fragment(R.layout.mci_fragment_login), KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: MciFragmentLoginBinding? = null

    /**
     * Built by ViewModelFactory from the application and scoped to this fragment.
     */
    private val viewModel: AuthViewModel by viewModels { ViewModelFactory(requireActivity().application) }

    private val recoverPasswordDispatcher: MCIRecoverPasswordDispatcher by inject()

    /**
     * Supplies the authResponse passed to every login call.
     */
    private val args by navArgs<LoginFragmentArgs>()

    /**
     * Holds the text and editor-action subscriptions so onDestroyView can dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, which observeEditText needs to find the
        // edit text.
        observeFieldsData()
        observeLoginAction()
        observeEditText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MciFragmentLoginBinding.inflate(inflater, container, false).also {
            binding = it
            // Called inside also, after binding is assigned, because configUI reads binding.
            configUI()
        }.root
    }

    private fun configUI() {
        binding?.let {
            activity?.let { activity ->
                activity.setupToolbar(
                    it.root.findViewById(R.id.appToolbar),
                    ToolbarOptions()
                        .withTitleId(R.string.pwd)
                        .withBackDrawableId(R.drawable.ic_close_coral)
                )
            }
            // Brings up the keyboard on the password field as soon as the view is built.
            it.pwdView.editText?.showKeyboardImplicit()

            it.buttonContinue.setOnClickListener {
                viewModel.login(args.authResponse)
            }

            it.forgotPwdButton.setOnClickListener {
                // Password recovery is handed to the injected dispatcher with the hosting
                // activity.
                recoverPasswordDispatcher.dispatch(requireActivity())
            }
        }
    }

    private fun observeEditText() {
        binding?.pwdView?.editText?.let { editText ->

            // Logs in automatically as soon as the typed password is valid
            editText.afterTextChangeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The view model keeps the password, and pwdIsValid and login read it from
                    // there.
                    viewModel.pwd = getPwd()
                    updateContinueButton()
                    // Checked on every change, so each edit that leaves the password valid calls
                    // login.
                    if (viewModel.pwdIsValid()) {
                        viewModel.login(args.authResponse)
                    }
                }.addToComposite(disposables)

            // Any keyboard editor action calls login directly, without the validity check used
            // above.
            editText.editorActions()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.login(args.authResponse)
                }.addToComposite(disposables)
        }
    }

    private fun observeFieldsData() {
        // Observed with the fragment as owner; the update helpers go through binding?, so
        // emissions while no view exists change nothing.
        viewModel.loginFieldsData
            .observe(this) { action ->
                when (action) {
                    is ViewModelAction.DataValidated -> {
                        // Passes the event's initiatedByUser flag through, while Finished always
                        // passes true.
                        updatePwdField(action.initiatedByUser)
                        updateContinueButton()
                    }
                    is ViewModelAction.Finished -> {
                        updatePwdField(true)
                        updateContinueButton()
                    }
                }
            }
    }

    private fun observeLoginAction() {
        viewModel.authAction
            .observe(viewLifecycleOwner) { response ->

                binding?.let { safeBinding ->
                    when (response) {
                        is ViewModelAction.Started -> {
                            activity?.let {
                                // The keyboard is hidden before the progress overlay covers the
                                // form.
                                it.hideKeyboard()
                            }
                            safeBinding.progressView.makeVisible(safeBinding.constraintLayout)
                        }
                        is ViewModelAction.Finished -> {
                            // Success: after hiding progress, the activity returns RESULT_OK with
                            // an "authOrigin" extra holding the LOGIN name, then finishes so its
                            // caller gets the result.
                            safeBinding.progressView.makeInvisible(safeBinding.constraintLayout)
                            activity?.let { activity ->
                                activity.setResult(
                                    Activity.RESULT_OK,
                                    Intent().putExtra("authOrigin", AuthOrigin.LOGIN.name)
                                )
                                activity.finish()
                            }
                        }
                        is ViewModelAction.Error -> {
                            // Failure hides progress and shows the error in a bottom sheet keyed
                            // by ERROR_REQUEST.
                            safeBinding.progressView.makeInvisible(safeBinding.constraintLayout)
                            MCIBottomSheet.show(
                                this,
                                MCIBottomSheetParams(
                                    ERROR_REQUEST,
                                    response.error,
                                    requireContext()
                                )
                            )
                        }
                    }
                }
            }
    }

    /**
     * Falls back to an empty string when the view or edit text is gone.
     */
    private fun getPwd() = binding?.pwdView?.editText?.string() ?: ""

    /**
     * Hands the field its validity, the user-initiated flag and the pwd_invalid message resource.
     */
    private fun updatePwdField(initiatedByUser: Boolean) {
        binding?.pwdView?.update(
            viewModel.pwdIsValid(),
            initiatedByUser,
            R.string.pwd_invalid
        )
    }

    private fun updateContinueButton() {
        // The button is enabled exactly when the view model reports a valid password.
        binding?.buttonContinue?.isEnabled = viewModel.pwdIsValid()
    }

    override fun onDestroyView() {
        // binding is dropped and the subscriptions disposed; clear leaves the composite usable, so
        // a recreated view can add new subscriptions.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Request key for the error bottom sheet.
         */
        private const val ERROR_REQUEST = "errorRequest"
    }
}
