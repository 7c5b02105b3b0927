/*
 * Navigation directions for the first step; actionToSecondStep wraps the argument-free
 * action_toSecondStep.
 */
package kit.merci.auth.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kit.merci.auth.R

class AuthFirstStepFragmentDirections private constructor() {
  companion object {
    fun actionToSecondStep(): NavDirections = ActionOnlyNavDirections(R.id.action_toSecondStep)
  }
}
