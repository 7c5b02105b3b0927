/*
 * Holds the merchant and category arguments for a navigation destination and moves them in and out
 * of a Bundle under the keys "merchant" and "category". Both values may be null, but fromBundle
 * still requires each key to be present. toBundle therefore always writes both keys, storing a
 * null entry when a value is null. Each value goes through the same runtime
 * Parcelable-then-Serializable choice, and a type that supports neither throws
 * UnsupportedOperationException.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory
import java.io.Serializable

data class PhoneRechargeFragmentArgs(
  val merchant: MCIMerchant?,
  val category: MCIMerchantCategory?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      // The cast to Parcelable? lets a null merchant through, so the key is written with a null
      // value rather than left out, which keeps fromBundle's containsKey test passing.
      result.putParcelable("merchant", this.merchant as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
      result.putSerializable("merchant", this.merchant as Serializable?)
    } else {
      throw UnsupportedOperationException(MCIMerchant::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(MCIMerchantCategory::class.java)) {
      result.putParcelable("category", this.category as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MCIMerchantCategory::class.java)) {
      result.putSerializable("category", this.category as Serializable?)
    } else {
      throw UnsupportedOperationException(MCIMerchantCategory::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneRechargeFragmentArgs {
      bundle.setClassLoader(PhoneRechargeFragmentArgs::class.java.classLoader)
      val __merchant : MCIMerchant?
      if (bundle.containsKey("merchant")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchant::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchant::class.java)) {
          __merchant = bundle.get("merchant") as MCIMerchant?
        } else {
          throw UnsupportedOperationException(MCIMerchant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
      }
      // Category is read only after merchant, so a bundle that lacks both keys reports the
      // merchant key as missing.
      val __category : MCIMerchantCategory?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(MCIMerchantCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(MCIMerchantCategory::class.java)) {
          __category = bundle.get("category") as MCIMerchantCategory?
        } else {
          throw UnsupportedOperationException(MCIMerchantCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return PhoneRechargeFragmentArgs(__merchant, __category)
    }
  }
}
