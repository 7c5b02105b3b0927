/*
 * Payment states parsed by Gson from lowercase JSON strings; UNKNOWN declares no lowercase
 * serialized name.
 */
package kit.merci.wallet.service.data.network.response

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("confirmed")
    CONFIRMED,
    @SerializedName("failed")
    FAILED,
    @SerializedName("scheduled")
    SCHEDULED,
    UNKNOWN
}
