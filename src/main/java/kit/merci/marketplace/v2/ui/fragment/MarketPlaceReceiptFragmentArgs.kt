/*
 * Carries one required voucher transaction between navigation destinations for the receipt screen.
 * It writes the transaction to a Bundle under "transaction" and reads it back. The storage type is
 * chosen at run time: Parcelable if the transaction class implements it, otherwise Serializable,
 * otherwise UnsupportedOperationException.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIVoucherTransaction
import java.io.Serializable

data class MarketPlaceReceiptFragmentArgs(
    val transaction: MCIVoucherTransaction
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketPlaceReceiptFragmentArgs {
            // Needed so the Bundle's unmarshalling can find the transaction class when the
            // transaction was stored as Parcelable.
            bundle.setClassLoader(MarketPlaceReceiptFragmentArgs::class.java.classLoader)
            val __transaction : MCIVoucherTransaction?
            if (bundle.containsKey("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(MCIVoucherTransaction::class.java)) {
                    // A missing key and a key holding null both end in IllegalArgumentException,
                    // so a successful return always holds a non-null transaction.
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
            return MarketPlaceReceiptFragmentArgs(__transaction)
        }
    }
}
