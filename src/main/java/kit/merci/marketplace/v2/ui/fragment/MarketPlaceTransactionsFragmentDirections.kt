/*
 * Offers the single navigation action out of the transactions screen, to the summary screen, with
 * no arguments.
 */
package kit.merci.marketplace.v2.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kit.merci.marketplace.R

class MarketPlaceTransactionsFragmentDirections private constructor() {
  companion object {
    fun actionMarketPlaceTransactionsToSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_marketPlaceTransactions_to_summary)
  }
}
