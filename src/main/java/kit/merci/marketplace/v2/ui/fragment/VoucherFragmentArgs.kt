/*
 * Carries a single merchant argument into the voucher screen through a Bundle key named
 * "merchant". toBundle and fromBundle follow the same Parcelable-then-Serializable rule as
 * VoucherCustomValueFragmentV2Args, and both throw UnsupportedOperationException when MCIMerchant
 * implements neither.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import java.io.Serializable

data class VoucherFragmentArgs(
    val merchant: MCIMerchant
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putParcelable("merchant", this.merchant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putSerializable("merchant", this.merchant as Serializable)
        } else {
            throw UnsupportedOperationException(MCIMerchant::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoucherFragmentArgs {
            // The class loader is set before any read so the stored merchant can be rebuilt with
            // this class's loader.
            bundle.classLoader = VoucherFragmentArgs::class.java.classLoader
            val __merchant : MCIMerchant?
            if (bundle.containsKey("merchant")) {
                // Here the type check wraps the read, unlike the two-argument class, but the
                // outcomes match: a supported type proceeds, and any other type throws before the
                // bundle is read.
                if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
                    __merchant = bundle.get("merchant") as MCIMerchant?
                    if (__merchant == null) {
                        throw IllegalArgumentException("Argument \"merchant\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MCIMerchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a bundle without the key always fails. An empty
                // Bundle raises this IllegalArgumentException instead of yielding a null merchant.
                throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
            }
            return VoucherFragmentArgs(__merchant)
        }
    }
}
