/*
 * Holds two nullable private-label flags that Gson reads from hyphenated keys; absent keys stay
 * null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class PrivateLabelAvailability(
    @SerializedName("virtual-card")
    val virtualCard: Boolean? = null,

    @SerializedName("travel-notice")
    val travelNotice: Boolean? = null
)
