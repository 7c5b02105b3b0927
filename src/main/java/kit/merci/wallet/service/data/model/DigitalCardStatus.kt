/*
 * Gson maps the codes "1" and "2"; UNKNOWN has no serialized name.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

enum class DigitalCardStatus {
    @SerializedName("1") ACTIVE,
    @SerializedName("2") TEMPORARILY_BLOCKED,
    UNKNOWN
}
