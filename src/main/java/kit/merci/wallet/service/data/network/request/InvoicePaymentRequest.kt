/*
 * Body for paying a bar-code invoice. Gson writes each field under its annotated key, and amount
 * is sent as a Double.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

data class InvoicePaymentRequest(
    @SerializedName("cpf")
    val cpf: String,

    @SerializedName("token")
    val token: String,

    @SerializedName("bar-code-number")
    val barCodeNumber: String,

    @SerializedName("amount")
    val amount: Double,

    @SerializedName("recipient-name")
    val recipientName: String
)
