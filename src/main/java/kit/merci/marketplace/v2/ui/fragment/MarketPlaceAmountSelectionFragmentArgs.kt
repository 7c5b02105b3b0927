/*
 * Packs a voucher and an optional merchant into a Bundle under the keys "voucher" and "merchant",
 * and rebuilds them from one, as the navigation arguments of the amount selection screen. toBundle
 * and fromBundle must agree on these keys. Each one checks at run time which interface the model
 * class implements and picks Parcelable or Serializable storage to match. If the class implements
 * neither, it throws UnsupportedOperationException.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucher
import java.io.Serializable

data class MarketPlaceAmountSelectionFragmentArgs(
    val voucher: MCIVoucher,
    val merchant: MCIMerchant?
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a class that implements both is stored as
     * Parcelable. The voucher cast is non-null, while the merchant cast allows null, so a null
     * merchant is still written under its key.
     */
    fun toBundle(): Bundle {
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketPlaceAmountSelectionFragmentArgs {
            // Sets this class's class loader so the Bundle can find the model classes when it
            // unmarshals a Parcelable value.
            bundle.setClassLoader(MarketPlaceAmountSelectionFragmentArgs::class.java.classLoader)
            val __voucher : MCIVoucher?
            if (bundle.containsKey("voucher")) {
                if (Parcelable::class.java.isAssignableFrom(MCIVoucher::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIVoucher::class.java)) {
                    // The key may be present but hold null. For the voucher that is rejected with
                    // IllegalArgumentException, since the property is non-null.
                    __voucher = bundle.get("voucher") as MCIVoucher?
                    if (__voucher == null) {
                        throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MCIVoucher::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
            }
            val __merchant : MCIMerchant?
            if (bundle.containsKey("merchant")) {
                if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
                    // Unlike the voucher, a null merchant is accepted, but the key itself must
                    // exist. A bundle built without toBundle that leaves out "merchant" throws
                    // below.
                    __merchant = bundle.get("merchant") as MCIMerchant?
                } else {
                    throw UnsupportedOperationException(MCIMerchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
            }
            return MarketPlaceAmountSelectionFragmentArgs(__voucher, __merchant)
        }
    }
}
