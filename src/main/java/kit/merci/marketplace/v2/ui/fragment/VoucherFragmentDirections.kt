/*
 * Builds the navigation actions that lead away from the voucher screen, pairing each fixed action
 * id with the arguments its destination needs. The companion factories are the only way to create
 * these actions, and they return plain NavDirections so the private data classes stay hidden. Each
 * read of arguments packs the values into a new Bundle. Every value is stored as Parcelable or
 * Serializable according to what its class implements, and an UnsupportedOperationException is
 * thrown if the class implements neither.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType

import java.io.Serializable

import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem

/**
 * The private constructor means the class is never instantiated; it only holds the companion
 * factories.
 */
class VoucherFragmentDirections private constructor() {
  /**
   * Unlike the other actions, this one accepts a nullable merchant, so null can be stored under
   * the "merchant" key.
   */
  private data class ActionVoucherToTransactionsFragment(
    val merchant: MCIMerchant?,
    val serviceType: MCIMerchantServiceType
  ) : NavDirections {
    override val actionId: Int = R.id.action_voucher_to_transactionsFragment

    /**
     * This is a getter with no backing field, so every access builds and returns a new Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both goes through
        // putParcelable. The test looks at the declared class rather than the runtime value, so
        // the same branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          // Casting to a nullable Parcelable lets a null merchant through instead of failing the
          // cast.
          result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key strings are the only link between each stored value and whatever reads it back,
        // so renaming a key here moves the value to a different key.
        if (Parcelable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java)) {
          result.putParcelable("serviceType", this.serviceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java)) {
          result.putSerializable("serviceType", this.serviceType as Serializable)
        } else {
          throw UnsupportedOperationException(MCIMerchantServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both arguments are non-null, and each is packed with the same Parcelable-then-Serializable
   * rule.
   */
  private data class ActionVoucherToCustomValue(
    val merchant: MCIMerchant,
    val voucherAmountItem: MCIVoucherAmountItem
  ) : NavDirections {
    override val actionId: Int = R.id.action_voucher_to_customValue

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable)
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java)) {
          result.putParcelable("voucherAmountItem", this.voucherAmountItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java)) {
          result.putSerializable("voucherAmountItem", this.voucherAmountItem as Serializable)
        } else {
          throw UnsupportedOperationException(MCIVoucherAmountItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionVoucherToVatNumberFragment(
    val merchant: MCIMerchant
  ) : NavDirections {
    override val actionId: Int = R.id.action_voucher_to_vatNumberFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable)
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This action carries no arguments, so ActionOnlyNavDirections is enough and no private class
     * is needed.
     */
    public fun actionVoucherToMarketPlaceSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_voucher_to_marketPlaceSummary)

    public fun actionVoucherToTransactionsFragment(merchant: MCIMerchant?,
        serviceType: MCIMerchantServiceType): NavDirections =
        ActionVoucherToTransactionsFragment(merchant, serviceType)

    public fun actionVoucherToCustomValue(merchant: MCIMerchant, voucherAmountItem:
        MCIVoucherAmountItem): NavDirections = ActionVoucherToCustomValue(merchant, voucherAmountItem)

    public fun actionVoucherToVatNumberFragment(merchant: MCIMerchant): NavDirections =
        ActionVoucherToVatNumberFragment(merchant)
  }
}
