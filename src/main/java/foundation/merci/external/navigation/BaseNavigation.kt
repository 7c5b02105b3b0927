/*
 * Lists the navigation events a screen can be sent as a sealed hierarchy, so a when over them can
 * be exhaustive; each case carries only the data its target needs.
 */
package foundation.merci.external.navigation

import androidx.annotation.IdRes

import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory

sealed class BaseNavigation {

    object StartApi99Service : BaseNavigation()

    data class NavigationIntent(
        val location: MCILocation,
        val label: String = ""
    ) : BaseNavigation()

    data class MerchantNavigation(
        val merchant: MCIMerchant?
    ) : BaseNavigation()

    data class CategoryNavigation(
        val category: MCIMerchantCategory
    ) : BaseNavigation()

    /**
     * resultCode defaults to null, so a plain Finish carries no result code.
     */
    data class Finish(
        val resultCode: Int? = null
    ) : BaseNavigation()

    data class StartAccountChooser(
        val serviceTitle: String
    ) : BaseNavigation()

    /**
     * Both values are Android resource ids, as the IdRes annotations require.
     */
    data class DefaultNavigation(
        @IdRes val viewId: Int,
        @IdRes val actionId: Int
    ) : BaseNavigation()

}
