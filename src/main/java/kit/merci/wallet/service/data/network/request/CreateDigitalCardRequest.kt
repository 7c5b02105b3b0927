/*
 * Request body carrying one card number string, which Gson writes under the hyphenated key
 * encrypted-card-number.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

internal data class CreateDigitalCardRequest(
    @SerializedName("encrypted-card-number")
    val encryptedCardNumber: String
)
