/*
 * Request body holding a single password value for a digital card, serialized by field name.
 */
package kit.merci.wallet.service.data.network.request

internal data class CreateDigitalCardPasswordRequest(
    val password: String
)
