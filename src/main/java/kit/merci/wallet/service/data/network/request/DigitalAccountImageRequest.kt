/*
 * Request body tying one image string and its type to a product id rather than an account.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

internal data class DigitalAccountImageRequest(
    @SerializedName("product-id")
    val productId: String,
    val type: kit.merci.wallet.service.data.network.request.DigitalAccountImageType,
    val image: String
)
