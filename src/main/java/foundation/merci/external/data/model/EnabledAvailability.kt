/*
 * Wraps a nullable enabled flag read from JSON by Gson.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class EnabledAvailability(
    @SerializedName("enabled") var enabled: Boolean? = null
)
