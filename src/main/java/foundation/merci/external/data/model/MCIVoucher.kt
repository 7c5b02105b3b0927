/*
 * Describes a voucher's selectable amounts, read from amountsList when present, else from amounts,
 * plus a custom value option when amountsRange is set; amountsCount and getAmount share one index
 * space with that option last.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIVoucher(
    @SerializedName("transaction-id")
    val transactionId: String,
    @SerializedName("amounts-list")
    val amountsList: List<AmountItem>?,
    @SerializedName("amounts-range")
    val amountsRange: AmountsRange?,
    @SerializedName("button-style")
    val buttonStyle: MCIVoucherButtonStyle?,
    val amounts: List<String>?
) : Parcelable {

    fun hasCustomValueOption(): Boolean = amountsRange != null

    /**
     * False for a null index, since getAmount then returns null.
     */
    fun isCustomValueOption(index: Int?): Boolean
        = getAmount(index) is AmountsRange

    // The custom value option, when present, is counted as one extra entry at the end
    fun amountsCount(): Int {
        val count = amountsList?.size ?: (amounts?.size ?: 0)
        return if (hasCustomValueOption()) count + 1 else count
    }

    fun getAmount(index: Int?): Any? {
        return index?.let {
            // The last index is amountsCount() - 1; e.g. two listed amounts plus a range give
            // count 3, so index 2 returns amountsRange.
            if (hasCustomValueOption() && index == (0..<amountsCount()).last) amountsRange
            else if (amountsList != null) amountsList.getOrNull(index)
            else amounts?.getOrNull(index)
        }
    }
}
