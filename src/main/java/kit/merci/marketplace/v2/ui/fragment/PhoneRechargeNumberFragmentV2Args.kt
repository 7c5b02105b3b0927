/*
 * Holds this fragment's navigation argument, a single required merchant. toBundle writes it under
 * the key "merchant" as a Parcelable or Serializable, and fromBundle reads it back. fromBundle
 * throws when the key is missing, the value is null, or MCIMerchant implements neither interface.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class PhoneRechargeNumberFragmentV2Args(
  val merchant: MCIMerchant
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Decides at runtime which interface MCIMerchant implements. If it implements both, Parcelable
    // is used.
    if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      result.putParcelable("merchant", this.merchant as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      result.putSerializable("merchant", this.merchant as Serializable)
    } else {
      throw UnsupportedOperationException(MCIMerchant::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneRechargeNumberFragmentV2Args {
      // The bundle is given this class's loader so it can rebuild the stored merchant object.
      bundle.classLoader = PhoneRechargeNumberFragmentV2Args::class.java.classLoader
      val __merchant : MCIMerchant?
      if (bundle.containsKey("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          // Reads the value without regard to how it was stored and casts it back to MCIMerchant.
          __merchant = bundle.get("merchant") as MCIMerchant?
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because merchant is non-null.
        if (__merchant == null) {
          throw IllegalArgumentException("Argument \"merchant\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without "merchant" cannot produce arguments.
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      return PhoneRechargeNumberFragmentV2Args(__merchant)
    }
  }
}
