/*
 * Defines the contract for sending dynamic link data to a screen from a given context.
 */
package kit.merci.navigation

import android.content.Context
import foundation.merci.external.data.model.MCIDynamicLinkData

abstract class DynamicLinkDispatcher {

    abstract fun navigate(context: Context, data: MCIDynamicLinkData)

}
