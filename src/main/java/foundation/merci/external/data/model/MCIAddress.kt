/*
 * Wraps the single short-address string that Gson reads from JSON.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCIAddress(

        @SerializedName("short-address")
        val shortAddress: String

)
