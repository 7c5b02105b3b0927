/*
 * Body for requestPasswordForgot, carrying a cpf and an email, both non-null.
 */
package kit.merci.auth.data.network.request

data class ForgotPasswordRequest(
    val cpf: String,
    val email: String
)
