/*
 * Lists transaction types; Gson maps "purchase" and "reversal" to the first two.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICustomerTransactionType {
    @SerializedName("purchase") PURCHASE,
    @SerializedName("reversal") REVERSAL,
    UNKNOWN
}
