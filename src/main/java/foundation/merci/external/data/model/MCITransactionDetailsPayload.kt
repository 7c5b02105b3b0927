/*
 * Holds one transaction's details as read from JSON by Gson, with hyphenated keys such as
 * merchant-id and created-at mapped onto camel-case properties; amount stays a string and every
 * field after amount except status may be null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MCITransactionDetailsPayload(
    val id: String,
    @SerializedName("merchant-id")
    val merchantId: String,
    val amount: String,
    val receipt: String?,
    val pin: String?,
    val serial: String?,
    val contract: String?,
    val status: MCITransactionStatus = MCITransactionStatus.UNKNOWN,
    @SerializedName("phone-number")
    val phoneNumber: String?,
    @SerializedName("created-at")
    val createdAt: Date?,
    @SerializedName("action-url")
    val actionUrl: String?,
    @SerializedName("qrcode")
    val qrCode: String?
)
