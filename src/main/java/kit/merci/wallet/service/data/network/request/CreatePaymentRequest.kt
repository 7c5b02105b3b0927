/*
 * Payment request body carrying a QR code string, an optional location, and a validate-pix flag.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCILocation

internal data class CreatePaymentRequest(
    val qrcode: String,
    val location: MCILocation?,
    @SerializedName("validate-pix")
    val validatePix: Boolean,
)
