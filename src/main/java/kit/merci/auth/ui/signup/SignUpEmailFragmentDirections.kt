/*
 * Builds the argument-free navigation action leading from the sign-up email screen to the sign-up
 * password step.
 */
package kit.merci.auth.ui.signup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kit.merci.auth.R

class SignUpEmailFragmentDirections private constructor() {
  companion object {
    fun actionToSignUpPassword(): NavDirections = ActionOnlyNavDirections(R.id.action_toSignUpPassword)
  }
}
