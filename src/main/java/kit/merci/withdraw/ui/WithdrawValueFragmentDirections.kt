/*
 * Builds the navigation action from the value screen to the QR code screen and packs the amount
 * and account into its argument Bundle.
 */
package kit.merci.withdraw.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import foundation.merci.external.data.model.MCICustomerAccount

import java.io.Serializable

import kit.merci.withdraw.R

@Suppress("unused")
class WithdrawValueFragmentDirections private constructor() {

  private data class ActionValueToWithdrawQRCodeFragment(
      val amount: String,
      val account: MCICustomerAccount,
  ) : NavDirections {
    override val actionId: Int = R.id.action_value_to_withdrawQRCodeFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The keys "amount" and "account" must match the argument names that the destination reads.
      result.putString("amount", this.amount)
      // Picks Parcelable or Serializable at runtime from the account class. If the class is
      // neither, reading arguments throws instead of building the Bundle.
      if (Parcelable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
        result.putParcelable("account", this.account as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
        result.putSerializable("account", this.account as Serializable)
      } else {
        throw UnsupportedOperationException(MCICustomerAccount::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionValueToWithdrawQRCodeFragment(amount: String, account: MCICustomerAccount): NavDirections =
        ActionValueToWithdrawQRCodeFragment(amount, account)
  }
}
