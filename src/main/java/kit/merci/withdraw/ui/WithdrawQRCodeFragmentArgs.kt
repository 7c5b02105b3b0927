/*
 * Carries the two navigation arguments of the withdraw QR code screen, the amount text and the
 * customer account, to and from a Bundle. toBundle writes them under the keys "amount" and
 * "account", and fromBundle reads the same keys back, so both sides must keep the keys in step.
 * The account is stored as a Parcelable or a Serializable, depending on which MCICustomerAccount
 * implements, and this is checked by reflection at run time.
 */
package kit.merci.withdraw.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCICustomerAccount
import java.io.Serializable

data class WithdrawQRCodeFragmentArgs(
    val amount: String,
    val account: MCICustomerAccount
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("amount", this.amount)
        // Parcelable is tried first, so a type that implements both is written as a Parcelable; a
        // type that implements neither makes the call throw.
        if (Parcelable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(
                MCICustomerAccount::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawQRCodeFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal the account object when it is read
            // below.
            bundle.classLoader = WithdrawQRCodeFragmentArgs::class.java.classLoader
            val __amount: String?
            if (bundle.containsKey("amount")) {
                __amount = bundle.getString("amount")
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __account: MCICustomerAccount?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(MCICustomerAccount::class.java) || Serializable::class.java.isAssignableFrom(
                        MCICustomerAccount::class.java
                    )
                ) {
                    // The untyped get returns whichever form toBundle stored, which is then cast
                    // back to MCICustomerAccount.
                    __account = bundle.get("account") as MCICustomerAccount?
                    if (__account == null) {
                        throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        MCICustomerAccount::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return WithdrawQRCodeFragmentArgs(__amount, __account)
        }
    }
}
