/*
 * Lists the QR code types a pay purchase can carry.
 */
package kit.merci.wallet.service.data.network.response

import com.google.gson.annotations.SerializedName

enum class MCIPayQRCodeType {
    /**
     * Gson maps the JSON value "pix" to this constant.
     */
    @SerializedName("pix")
    PIX
}
