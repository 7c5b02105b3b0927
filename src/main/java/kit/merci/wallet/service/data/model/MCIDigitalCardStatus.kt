/*
 * Wraps a DigitalCardStatus that Gson reads from the "status-id" field.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

data class MCIDigitalCardStatus(
    @SerializedName("status-id")
    val status: DigitalCardStatus,
)
