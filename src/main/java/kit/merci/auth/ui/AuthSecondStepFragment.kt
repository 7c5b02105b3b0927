/*
 * When the inherited code-validation flow reports success through onSuccess, this fragment calls
 * makeInvisible on the progress view and then navigates either to sign-up for a new account or to
 * login carrying the authentication response.
 */
package kit.merci.auth.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import foundation.merci.external.ui.ProgressView
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.navigateSafe
import kit.merci.auth.R
import kit.merci.auth.ui.validation.ValidateCodeFragment
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

class AuthSecondStepFragment : ValidateCodeFragment<AuthViewModel>() {

    // region Fields

    override val viewModel: AuthViewModel by activityViewModels {
        ViewModelFactory(requireActivity().application)
    }
    override val subtitle: String
        get() = getString(R.string.sms_code_sent_with_emoji)

    // endregion

    // region Observe ViewModel Result

    override fun onSuccess() {

        val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val progressView = view?.findViewById<ProgressView>(R.id.progressView)
        progressView?.makeInvisible(constraintLayout)

        if (viewModel.isNewAccount())
            findNavController().navigateSafe(R.id.action_toSignUp)
        else {
            // If there is no authentication response, the method returns here and no navigation
            // happens, so the screen stays as it is.
            val directions = viewModel.authResponse?.let {
                AuthSecondStepFragmentDirections.actionToLogin(it)
            } ?: return

            findNavController().navigateSafe(directions)
        }
    }

    // endregion
}
