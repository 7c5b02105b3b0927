/*
 * Body for requestPasswordForgotValidation, pairing an id with a password, both non-null.
 */
package kit.merci.auth.data.network.request

data class ForgotPasswordValidationRequest(
    val id: String,
    val password: String
)
