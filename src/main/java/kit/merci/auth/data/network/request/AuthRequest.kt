/*
 * Body for requestAuthentication; email and name may be null, but id and password may not.
 */
package kit.merci.auth.data.network.request

data class AuthRequest(
    val id: String,
    val email: String?,
    val name: String?,
    val password: String
)
