/*
 * Carries the two navigation arguments of the marketplace transactions screen, a nullable merchant
 * and a required service type, and converts them to and from a Bundle. toBundle writes each value
 * under its own string key, as Parcelable or Serializable depending on what the declared class
 * implements. fromBundle reads those same keys back, so the key names in both methods must stay in
 * step.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType

import java.io.Serializable

data class MarketPlaceTransactionsFragmentArgs(
  val merchant: MCIMerchant?,
  val serviceType: MCIMerchantServiceType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the declared class, not on the value, so a null merchant still goes
    // through putParcelable and is stored as a null entry under the key.
    if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      result.putParcelable("merchant", this.merchant as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      result.putSerializable("merchant", this.merchant as Serializable?)
    } else {
      // Reached only when the merchant class implements neither interface; the method then returns
      // no bundle at all.
      throw UnsupportedOperationException(MCIMerchant::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java)) {
      result.putParcelable("serviceType", this.serviceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java)) {
      result.putSerializable("serviceType", this.serviceType as Serializable)
    } else {
      throw UnsupportedOperationException(MCIMerchantServiceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketPlaceTransactionsFragmentArgs {
      // Uses this class's own class loader so that custom merchant and service type values can be
      // rebuilt when they are read out.
      bundle.setClassLoader(MarketPlaceTransactionsFragmentArgs::class.java.classLoader)
      val __merchant : MCIMerchant?
      if (bundle.containsKey("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          // A present key holding null is accepted, since merchant is nullable; only a missing key
          // fails.
          __merchant = bundle.get("merchant") as MCIMerchant?
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      val __serviceType : MCIMerchantServiceType
      if (bundle.containsKey("serviceType")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchantServiceType::class.java)) {
          // Unlike merchant, a null service type is rejected even when its key is present.
          __serviceType = bundle.get("serviceType") as MCIMerchantServiceType?
              ?: throw IllegalArgumentException("Argument \"serviceType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(MCIMerchantServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue")
      }
      return MarketPlaceTransactionsFragmentArgs(__merchant, __serviceType)
    }
  }
}
