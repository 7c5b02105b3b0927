/*
 * Request body pairing an existing customer account id with one image string and its image type.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

internal data class DigitalAccountImageMigrationRequest(
    @SerializedName("customer-account-id")
    val customerAccountId: String,
    val type: kit.merci.wallet.service.data.network.request.DigitalAccountImageType,
    val image: String
)
