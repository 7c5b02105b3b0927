/*
 * Maps numeric category codes, sent as JSON strings such as "2", to store category constants
 * through Gson.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIMerchantStoreCategory {

    @SerializedName("1")
    CELLPHONE_RECHARGE,

    @SerializedName("2")
    FOOD,

    @SerializedName("21")
    HEALTH_CARE,

    @SerializedName("109")
    SOFTWARE_STORE,

    @SerializedName("181")
    TRANSPORT
}
