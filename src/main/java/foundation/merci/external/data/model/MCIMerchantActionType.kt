/*
 * Lists the kinds of merchant action, with the JSON strings Gson maps onto each.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIMerchantActionType {
    @SerializedName("app") APP,
    @SerializedName("www") WWW,
    @SerializedName("dynamic-url") DYNAMIC_URL,
    UNKNOWN
}
