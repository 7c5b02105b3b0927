/*
 * Lists transaction statuses; Gson maps "confirmed" and "canceled" to the first two.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICustomerTransactionStatus {
    @SerializedName("confirmed") CONFIRMED,
    @SerializedName("canceled") CANCELED,
    UNKNOWN

}
