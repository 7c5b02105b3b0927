/*
 * Holds one customer transaction read through Gson, with the date taken from the "post-date" key
 * and the amount kept as raw text.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName
import foundation.merci.external.util.CommonUtils
import java.util.Date

data class MCICustomerTransaction(
    val id: String?,
    val amount: String = "",
    @SerializedName("post-date") val date: Date = Date(),
    val merchant: MCICustomerTransactionMerchant?,
    val status: MCICustomerTransactionStatus = MCICustomerTransactionStatus.UNKNOWN,
    val type: MCICustomerTransactionType = MCICustomerTransactionType.UNKNOWN
) {
    /**
     * Formats the raw amount through CommonUtils on each call.
     */
    fun amountText(): String {
        return CommonUtils.formatCurrencyValue(amount)
    }
}
