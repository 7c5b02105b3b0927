/*
 * Gson maps "online" and "offline" to constants, and UNKNOWN matches only its own name.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIAccountBalanceStatus {
    @SerializedName("online")
    ONLINE,

    @SerializedName("offline")
    OFFLINE,

    UNKNOWN
}
