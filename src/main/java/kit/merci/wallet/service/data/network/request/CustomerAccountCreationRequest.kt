/*
 * Account-creation request body pairing an issuer id with a product id, both under hyphenated
 * keys.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

internal data class CustomerAccountCreationRequest(
    @SerializedName("issuer-id")
    val issuerId: String,
    @SerializedName("product-id")
    val productId: String
)
