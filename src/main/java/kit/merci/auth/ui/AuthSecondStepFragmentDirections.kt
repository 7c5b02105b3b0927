/*
 * Builds the navigation directions available from the second authentication step: a sign-up action
 * with no arguments, and a login action that packs an authentication response into its argument
 * bundle. The private constructor leaves the companion functions as the only way to get them.
 */
package kit.merci.auth.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import kit.merci.auth.R
import kit.merci.auth.data.network.response.AuthenticationResponse

class AuthSecondStepFragmentDirections private constructor() {

    /**
     * Because this is a data class, two actions are equal when their responses are equal.
     */
    private data class ActionToLogin(val authResponse: AuthenticationResponse) : NavDirections {

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable. A type that implements neither throws only when arguments is read, not
            // when the action is created.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationResponse::class.java))
                result.putParcelable("authResponse", this.authResponse as Parcelable)
            else if (Serializable::class.java.isAssignableFrom(AuthenticationResponse::class.java))
                result.putSerializable("authResponse", this.authResponse as Serializable)
            else
                throw UnsupportedOperationException(AuthenticationResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            return result
        }

        override val actionId = R.id.action_toLogin
    }

    companion object {
        fun actionToSignUp(): NavDirections = ActionOnlyNavDirections(R.id.action_toSignUp)

        fun actionToLogin(authResponse: AuthenticationResponse): NavDirections = ActionToLogin(authResponse)
    }
}
