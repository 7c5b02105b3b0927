/*
 * Moves a CheckoutStrategy into and out of an Android Bundle under the "strategy" key, so it can
 * travel as navigation arguments. toBundle picks putParcelable or putSerializable based on whether
 * the CheckoutStrategy type is assignable to Parcelable or Serializable. fromBundle reads the
 * value back and throws when the type supports neither interface, or when the entry is missing or
 * null. Both directions must use the same key string.
 */
package kit.merci.checkout_v2.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kit.merci.checkout_v2.strategy.CheckoutStrategy

data class CheckoutAccountsFragmentArgs(
    val strategy: CheckoutStrategy
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared CheckoutStrategy class, not on the runtime class of
        // strategy. Parcelable is tested first, so a type implementing both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CheckoutStrategy::class.java)) {
            result.putParcelable("strategy", this.strategy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckoutStrategy::class.java)) {
            result.putSerializable("strategy", this.strategy as Serializable)
        } else {
            throw UnsupportedOperationException(
                CheckoutStrategy::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutAccountsFragmentArgs {
            // The class loader is set before any read so the bundle can resolve this module's
            // classes when it unmarshals the stored value.
            bundle.classLoader = CheckoutAccountsFragmentArgs::class.java.classLoader
            val __strategy : CheckoutStrategy?
            if (bundle.containsKey("strategy")) {
                if (Parcelable::class.java.isAssignableFrom(CheckoutStrategy::class.java) ||
                    Serializable::class.java.isAssignableFrom(CheckoutStrategy::class.java)) {
                    // The cast is nullable, so an entry explicitly stored as null gets through
                    // here and is rejected just below.
                    __strategy = bundle.get("strategy") as CheckoutStrategy?
                } else {
                    throw UnsupportedOperationException(
                        CheckoutStrategy::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__strategy == null) {
                    throw IllegalArgumentException("Argument \"strategy\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without the key cannot produce args at
                // all.
                throw IllegalArgumentException("Required argument \"strategy\" is missing and does not have an android:defaultValue")
            }
            return CheckoutAccountsFragmentArgs(__strategy)
        }
    }
}
