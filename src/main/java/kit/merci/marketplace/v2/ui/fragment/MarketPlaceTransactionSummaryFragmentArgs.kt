/*
 * Packs the arguments of the transaction summary screen into a Bundle and rebuilds them from one:
 * an optional merchant, a required voucher transaction and an isModal flag. toBundle writes every
 * key, including merchant when it is null. fromBundle demands all three keys, so a Bundle made by
 * toBundle always round-trips. Each object field is stored as Parcelable when its class implements
 * that interface, else as Serializable, else the call throws UnsupportedOperationException.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucherTransaction
import java.io.Serializable

data class MarketPlaceTransactionSummaryFragmentArgs(
    val merchant: MCIMerchant?,
    val transaction: MCIVoucherTransaction,
    val isModal: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when a class implements both interfaces. The nullable cast lets a null
        // merchant be written as a null value under its key.
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putParcelable("merchant", this.merchant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
            result.putSerializable("merchant", this.merchant as Serializable?)
        } else {
            throw UnsupportedOperationException(MCIMerchant::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
            result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
            result.putSerializable("transaction", this.transaction as Serializable)
        } else {
            throw UnsupportedOperationException(MCIVoucherTransaction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The flag is a primitive, so it needs no type check and is written directly.
        result.putBoolean("isModal", this.isModal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketPlaceTransactionSummaryFragmentArgs {
            // Lets the Bundle resolve the model classes when it reads Parcelable values back.
            bundle.setClassLoader(MarketPlaceTransactionSummaryFragmentArgs::class.java.classLoader)
            // Checks run in the order merchant, transaction, isModal. When several keys are wrong,
            // the exception names the first one.
            val __merchant : MCIMerchant?
            if (bundle.containsKey("merchant")) {
                if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
                    // A null merchant is kept as null here, unlike the transaction below, which
                    // must be non-null.
                    __merchant = bundle.get("merchant") as MCIMerchant?
                } else {
                    throw UnsupportedOperationException(MCIMerchant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
            }
            val __transaction : MCIVoucherTransaction?
            if (bundle.containsKey("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
                    __transaction = bundle.get("transaction") as MCIVoucherTransaction?
                    if (__transaction == null) {
                        throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MCIVoucherTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            val __isModal : Boolean
            // getBoolean alone would return false for a missing key. The explicit containsKey
            // check is what makes isModal required instead of silently defaulting to false.
            if (bundle.containsKey("isModal")) {
                __isModal = bundle.getBoolean("isModal")
            } else {
                throw IllegalArgumentException("Required argument \"isModal\" is missing and does not have an android:defaultValue")
            }
            return MarketPlaceTransactionSummaryFragmentArgs(__merchant, __transaction, __isModal)
        }
    }
}
