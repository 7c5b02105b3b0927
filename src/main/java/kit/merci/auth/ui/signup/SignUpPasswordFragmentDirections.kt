/*
 * Provides argument-free NavDirections for the two actions that leave the password screen, one to
 * the terms screen and one to the success screen.
 */
package kit.merci.auth.ui.signup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kit.merci.auth.R

public class SignUpPasswordFragmentDirections private constructor() {
  public companion object {
    public fun actionToTerms(): NavDirections = ActionOnlyNavDirections(R.id.action_toTerms)

    public fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_toSuccess)
  }
}
