/*
 * Navigates only when the action id resolves. By default it also skips navigation when the action
 * leads to the destination already shown, which guards against double taps and unknown actions.
 */
package foundation.merci.external.util.exts

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateSafe(
    @IdRes actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null,
    skipIfCurrent: Boolean = true
) {
    // The action is looked up on the current destination first, then on the graph. An unknown
    // action returns silently instead of letting navigate() throw.
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId) ?: return
    if (skipIfCurrent && currentDestination?.id == action.destinationId) return
    navigate(actionId, args, navOptions, navExtras)
}

fun NavController.navigateSafe(direction: NavDirections, skipIfCurrent: Boolean = true) {
    val actionId = direction.actionId
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId) ?: return
    // For example, a second tap finds the current id equal to the target id and returns.
    if (skipIfCurrent && currentDestination?.id == action.destinationId) return
    navigate(direction)
}
