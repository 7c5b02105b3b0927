/*
 * Card status codes; UNKNOWN has no code, so Gson matches it only by name.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

enum class PLCardStatus {
    @SerializedName("A") ACTIVE,
    @SerializedName("T") TEMPORARILY_BLOCKED,
    UNKNOWN,
}
