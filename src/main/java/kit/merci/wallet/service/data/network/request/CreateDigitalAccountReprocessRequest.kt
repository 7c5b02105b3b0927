/*
 * Body of the reprocess call, holding only the id under the JSON key product-id.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

data class CreateDigitalAccountReprocessRequest (
    @SerializedName("product-id")
    val productId: String,
)
