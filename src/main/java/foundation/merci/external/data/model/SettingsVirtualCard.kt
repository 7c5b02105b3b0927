/*
 * Holds the virtual card's minimum refresh time as an unparsed, nullable JSON string.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SettingsVirtualCard(
        @SerializedName("vcn-min-refresh-time")
        val refreshTime: String?
)
