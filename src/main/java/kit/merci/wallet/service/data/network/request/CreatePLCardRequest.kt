/*
 * Request body holding one password string, sent under the plain key password.
 */
package kit.merci.wallet.service.data.network.request

internal data class CreatePLCardRequest(
    val password: String
)
