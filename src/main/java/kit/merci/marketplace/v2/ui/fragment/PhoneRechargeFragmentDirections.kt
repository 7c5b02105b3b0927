/*
 * Builds NavDirections for the four navigation actions that leave the phone recharge screen, each
 * pairing an action id from R with a Bundle of its arguments. Callers go through the companion
 * factory functions, because the per-action data classes are private. Each arguments getter builds
 * a new Bundle on every read, choosing putParcelable or putSerializable for each argument type at
 * runtime and throwing UnsupportedOperationException when a type supports neither. The key strings
 * written here have to match the keys the destination reads back.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIVoucher
import java.io.Serializable
import kit.merci.marketplace.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class PhoneRechargeFragmentDirections private constructor() {
  /**
   * The merchant may be null and is then stored as a null entry under its key, while serviceType
   * is non-null and is cast without the nullable marker.
   */
  private data class ActionPhoneRechargeToTransactionsFragment(
    val merchant: MCIMerchant?,
    val serviceType: MCIMerchantServiceType
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneRecharge_to_transactionsFragment

    /**
     * Because arguments is a getter, each access builds a new Bundle, so changing one returned
     * Bundle does not affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Which branch runs depends on the interfaces MCIMerchantServiceType implements; an enum
        // type would take the Serializable branch, because Kotlin enums implement Serializable.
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
   * Uses the same "merchant" key as the other actions, but here the merchant is non-null, so the
   * receiving side can rely on a value being present.
   */
  private data class ActionPhoneRechargeToNumberFragmentV2(
    val merchant: MCIMerchant
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneRecharge_to_numberFragmentV2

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

  /**
   * The voucher is written before the merchant, so if MCIVoucher supports neither interface the
   * exception is thrown before the merchant is written.
   */
  private data class ActionPhoneRechargeToAmountSelectionFragment(
    val voucher: MCIVoucher,
    val merchant: MCIMerchant?
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneRecharge_to_amountSelectionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MCIVoucher::class.java)) {
          result.putParcelable("voucher", this.voucher as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIVoucher::class.java)) {
          result.putSerializable("voucher", this.voucher as Serializable)
        } else {
          throw UnsupportedOperationException(MCIVoucher::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This action takes no arguments, so ActionOnlyNavDirections with only the id is enough, and
     * its arguments Bundle is empty.
     */
    fun actionPhoneRechargeToMarketPlaceSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneRecharge_to_marketPlaceSummary)

    /**
     * Returns the private data class typed as NavDirections; data class equality makes two calls
     * with equal arguments produce equal directions.
     */
    fun actionPhoneRechargeToTransactionsFragment(
      merchant: MCIMerchant?,
      serviceType: MCIMerchantServiceType
    ): NavDirections = ActionPhoneRechargeToTransactionsFragment(merchant, serviceType)

    fun actionPhoneRechargeToNumberFragmentV2(merchant: MCIMerchant): NavDirections =
        ActionPhoneRechargeToNumberFragmentV2(merchant)

    /**
     * The parameter order is voucher then merchant, the same order in which the arguments getter
     * writes them.
     */
    fun actionPhoneRechargeToAmountSelectionFragment(voucher: MCIVoucher, merchant: MCIMerchant?):
        NavDirections = ActionPhoneRechargeToAmountSelectionFragment(voucher, merchant)
  }
}
