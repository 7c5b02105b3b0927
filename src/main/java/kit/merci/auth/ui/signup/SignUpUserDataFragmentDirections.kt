/*
 * Exposes the action from the name step to the email step as NavDirections for navigation callers.
 */
package kit.merci.auth.ui.signup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kit.merci.auth.R

class SignUpUserDataFragmentDirections private constructor() {

    companion object {
        fun actionToSignUpEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_toSignUpEmail)
    }
}
