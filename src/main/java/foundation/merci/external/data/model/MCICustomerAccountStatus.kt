/*
 * Account states Gson matches to lowercase JSON strings; UNKNOWN carries no JSON name of its own.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICustomerAccountStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("blocked")
    BLOCKED,

    @SerializedName("pending")
    PENDING,

    UNKNOWN
}
