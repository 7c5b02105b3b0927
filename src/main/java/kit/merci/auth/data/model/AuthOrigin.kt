/*
 * Records whether authentication began as a login or a signup, and EXTRA holds the "authOrigin"
 * key string.
 */
package kit.merci.auth.data.model

enum class AuthOrigin {
    LOGIN,
    SIGNUP;

    companion object {
        const val EXTRA = "authOrigin"
    }
}
