/*
 * Carries the merchant and voucher amount item into VoucherCustomValueFragmentV2 and rebuilds them
 * on the other side. toBundle writes each value under its own key and fromBundle reads the same
 * keys back, so the key strings must stay identical in both methods. Each type is stored as
 * Parcelable when it implements Parcelable and otherwise as Serializable. Any other type makes
 * either method throw.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import java.io.Serializable
import kit.merci.marketplace.data.model.MCIVoucherAmountItem

data class VoucherCustomValueFragmentV2Args(
    val merchant: MCIMerchant,
    val voucherAmountItem: MCIVoucherAmountItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not the runtime object, so MCIMerchant's type
        // fixes the branch. Parcelable wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putSerializable("merchant", this.merchant as Serializable)
        } else {
            throw UnsupportedOperationException(MCIMerchant::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java)) {
            result.putParcelable("voucherAmountItem", this.voucherAmountItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java)) {
            result.putSerializable("voucherAmountItem", this.voucherAmountItem as Serializable)
        } else {
            throw UnsupportedOperationException(MCIVoucherAmountItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoucherCustomValueFragmentV2Args {
            // Setting the class loader lets the bundle rebuild the app's own parcelable classes
            // instead of relying on the framework loader.
            bundle.classLoader = VoucherCustomValueFragmentV2Args::class.java.classLoader
            // merchant is checked fully before voucherAmountItem, so when both are missing the
            // exception names merchant.
            val __merchant: MCIMerchant?
            if (bundle.containsKey("merchant")) {
                if (!Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) && !Serializable::class.java.isAssignableFrom(
                        MCIMerchant::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        MCIMerchant::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // bundle.get returns whatever was stored. A value of another type fails this cast
                // with a ClassCastException, while a stored null reaches the explicit check below.
                __merchant = bundle.get("merchant") as MCIMerchant?
                if (__merchant == null) {
                    throw IllegalArgumentException("Argument \"merchant\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
            }

            val __voucherAmountItem: MCIVoucherAmountItem?
            if (bundle.containsKey("voucherAmountItem")) {
                if (!Parcelable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MCIVoucherAmountItem::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MCIVoucherAmountItem::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The same rule as merchant applies here: a missing key and a null value both
                // raise IllegalArgumentException, and their messages tell the two cases apart.
                __voucherAmountItem = bundle.get("voucherAmountItem") as MCIVoucherAmountItem?
                if (__voucherAmountItem == null) {
                    throw IllegalArgumentException(
                        "Argument \"voucherAmountItem\" is marked as non-null but was passed a null " +
                                "value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"voucherAmountItem\" is missing and does not have an android" +
                            ":defaultValue"
                )
            }

            // Both locals are proven non-null at this point, so smart casts let them pass to the
            // non-null constructor.
            return VoucherCustomValueFragmentV2Args(__merchant, __voucherAmountItem)
        }
    }
}
