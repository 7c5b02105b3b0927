/*
 * Carries the one required merchant argument for a navigation destination and moves it in and out
 * of an Android Bundle under the key "merchant". Both directions check at runtime whether
 * MCIMerchant implements Parcelable or Serializable. fromBundle throws IllegalArgumentException
 * when the key is missing or holds null, so a built instance always has a merchant.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import java.io.Serializable

data class MarketPlaceVatNumberFragmentArgs(
  val merchant: MCIMerchant
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable, and a type that implements neither throws before anything is written.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketPlaceVatNumberFragmentArgs {
      // Sets the class loader so the stored merchant can be rebuilt from its parcelled form when
      // it is read.
      bundle.setClassLoader(MarketPlaceVatNumberFragmentArgs::class.java.classLoader)
      val __merchant : MCIMerchant?
      if (bundle.containsKey("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          __merchant = bundle.get("merchant") as MCIMerchant?
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that maps to null still passes containsKey, so null needs its own check.
        if (__merchant == null) {
          throw IllegalArgumentException("Argument \"merchant\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      return MarketPlaceVatNumberFragmentArgs(__merchant)
    }
  }
}
