/*
 * Body for requestAuthSMS, sending vatNumber and phoneNumber under hyphenated keys.
 */
package kit.merci.auth.data.network.request

import com.google.gson.annotations.SerializedName

data class SMSRequest (
    @SerializedName("vat-number") val vatNumber: String,
    @SerializedName("phone-number") val phoneNumber: String
)
