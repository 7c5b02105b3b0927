/*
 * Transaction states; Gson reads the JSON value "approved" as APPROVED.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCITransactionStatus {
    @SerializedName("approved")
    APPROVED,

    UNKNOWN
}
