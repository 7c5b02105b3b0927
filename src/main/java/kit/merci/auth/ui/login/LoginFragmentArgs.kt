/*
 * Carries the single required authResponse navigation argument for LoginFragment and converts it
 * to and from a Bundle. toBundle stores it under the "authResponse" key as Parcelable or
 * Serializable, depending on which interface AuthenticationResponse implements, and fromBundle
 * reads it back from that key. Both throw when the type implements neither interface. fromBundle
 * also throws on a missing key or a null value, so every instance it builds holds a non-null
 * response.
 */
package kit.merci.auth.ui.login

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import kit.merci.auth.data.network.response.AuthenticationResponse

data class LoginFragmentArgs(
    val authResponse: AuthenticationResponse
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            result.putParcelable("authResponse", this.authResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
            result.putSerializable("authResponse", this.authResponse as Serializable)
        } else {
            throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader so the bundle can rebuild app classes such as
            // AuthenticationResponse.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __authResponse : AuthenticationResponse?
            if (bundle.containsKey("authResponse")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java)) {
                    // get returns whichever form was stored, which is then cast back to
                    // AuthenticationResponse.
                    __authResponse = bundle.get("authResponse") as AuthenticationResponse?
                } else {
                    throw UnsupportedOperationException(AuthenticationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing one.
                if (__authResponse == null) {
                    throw IllegalArgumentException("Argument \"authResponse\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // No default value exists, so a missing argument is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"authResponse\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__authResponse)
        }
    }
}
