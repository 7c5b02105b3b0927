/*
 * Builds the navigation directions for the two actions that leave the transaction summary screen.
 * The web action carries no arguments. The receipt action stores one voucher transaction in a
 * Bundle under the key "transaction". Callers can only get these objects through the companion
 * factory functions, because both the outer constructor and the receipt class are private.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import foundation.merci.external.data.model.MCIVoucherTransaction
import java.io.Serializable
import kit.merci.marketplace.R

class MarketPlaceTransactionSummaryFragmentDirections private constructor() {
  private data class ActionMarketPlaceTransactionSummaryToReceiptFragment(
    val transaction: MCIVoucherTransaction
  ) : NavDirections {
    override val actionId: Int = R.id.action_marketPlaceTransactionSummary_to_receiptFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a transaction type that implements both interfaces is
        // stored as a parcelable. If it implements neither, the exception is thrown each time the
        // arguments are read, not when the directions are created.
        if (Parcelable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(MCIVoucherTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionMarketPlaceTransactionSummaryToWebFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_marketPlaceTransactionSummary_to_webFragment)

    /**
     * Equality of the returned directions follows the wrapped transaction, because the receipt
     * class is a data class.
     */
    fun actionMarketPlaceTransactionSummaryToReceiptFragment(transaction: MCIVoucherTransaction):
        NavDirections = ActionMarketPlaceTransactionSummaryToReceiptFragment(transaction)
  }
}
