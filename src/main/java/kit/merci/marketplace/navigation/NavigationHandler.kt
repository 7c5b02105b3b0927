/*
 * Contract for turning a navigation request into an action on an activity.
 */
package kit.merci.marketplace.navigation

import android.app.Activity

import foundation.merci.external.navigation.BaseNavigation

interface NavigationHandler {
    fun handleNavigation(activity: Activity?, navigation: BaseNavigation)
}
