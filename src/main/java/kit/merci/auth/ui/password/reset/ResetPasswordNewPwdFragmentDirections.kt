/*
 * Builds the argument-free navigation action leading from the new-password reset screen to the
 * password-change success destination.
 */
package kit.merci.auth.ui.password.reset

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kit.merci.auth.R

class ResetPasswordNewPwdFragmentDirections private constructor() {
  companion object {
    fun actionToChangePwdSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_toChangePwdSuccess)
  }
}
