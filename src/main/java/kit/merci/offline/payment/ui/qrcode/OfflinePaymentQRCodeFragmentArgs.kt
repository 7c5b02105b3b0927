/*
 * Carries the single required account argument for the QR code screen to and from a Bundle.
 * toBundle stores it under the key "account" as Parcelable or Serializable, depending on what
 * MCICustomerAccount implements. fromBundle reverses this: it checks that the key is present, that
 * the type is supported and that the value is non-null. Both methods must keep the same key.
 */
package kit.merci.offline.payment.ui.qrcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCICustomerAccount
import java.io.Serializable

data class OfflinePaymentQRCodeFragmentArgs(
    val account: MCICustomerAccount
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()

        // The check is on the class and not the instance, so every call takes the same branch.
        // Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
            result.putParcelable("account", account as Parcelable)
        } else if (Serializable::class.java
                .isAssignableFrom(MCICustomerAccount::class.java)
        ) {
            result.putSerializable("account", account as Serializable)
        } else {
            // Reached only when MCICustomerAccount implements neither interface.
            throw UnsupportedOperationException(
                MCICustomerAccount::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfflinePaymentQRCodeFragmentArgs {
            // Sets the class loader so the Parcelable value can be unmarshalled with this module's
            // classes.
            bundle.classLoader =
                OfflinePaymentQRCodeFragmentArgs::class.java.classLoader

            val __accountKey = "account"

            // A missing key fails here, before any cast is attempted.
            if (!bundle.containsKey("account")) {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an" +
                        " android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(MCICustomerAccount::class.java)
                && !Serializable::class.java.isAssignableFrom(MCICustomerAccount::class.java)) {
                throw UnsupportedOperationException(MCICustomerAccount::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }

            // A stored null throws the message below. A value of another type fails with a
            // ClassCastException from the cast instead.
            val _account : MCICustomerAccount = bundle.get(__accountKey) as MCICustomerAccount?
                ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a" +
                        " null value.")

            return OfflinePaymentQRCodeFragmentArgs(_account)
        }
    }
}
