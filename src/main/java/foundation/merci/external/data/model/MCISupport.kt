/*
 * Holds support texts and the contact-us entry for Gson; three fields map to hyphenated JSON keys
 * through SerializedName.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCISupport(
    val email: String? = null,
    val eula: String? = null,
    val subject: String? = null,
    @SerializedName(value = "accepted-cards")
    val acceptedCards: String? = null,
    @SerializedName(value = "account-limits")
    val accountLimits: String? = null,
    @SerializedName(value = "contact-us")
    val contactUs: MCIContactUs? = null
)
