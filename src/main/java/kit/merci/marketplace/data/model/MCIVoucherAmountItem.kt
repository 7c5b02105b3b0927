/*
 * Turns a voucher's amount options into one flat list of parcelable items that can be passed
 * between Android components. buildList appends the plain amounts first, then the titled amounts,
 * then at most one range item. writeToParcel and CREATOR must handle the same five fields in the
 * same order.
 */
package kit.merci.marketplace.data.model

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.model.MCIVoucher

data class MCIVoucherAmountItem(
    var amount: String?,
    val title: String? = null,
    val minAmount: String? = null,
    val maxAmount: String? = null,
    val isRange:Boolean = (minAmount != null || maxAmount != null)
): Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MCIVoucherAmountItem> = object : Parcelable.Creator<MCIVoucherAmountItem> {
            override fun createFromParcel(source: Parcel): MCIVoucherAmountItem = MCIVoucherAmountItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<MCIVoucherAmountItem?> = arrayOfNulls(size)
        }

        fun buildList(voucher: MCIVoucher?): List<MCIVoucherAmountItem> {
            if (voucher == null) return emptyList()
            val items = arrayListOf<MCIVoucherAmountItem>()
            voucher.amounts?.forEach {
                items.add(MCIVoucherAmountItem(it))
            }
            voucher.amountsList?.forEach {
                items.add(MCIVoucherAmountItem(it.amount, it.title))
            }
            // The range item has a null amount, so callers tell it apart through isRange.
            voucher.amountsRange?.apply {
                items.add(MCIVoucherAmountItem(null, minAmount = minRange, maxAmount = maxRange))
            }
            return items
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(title)
        dest.writeString(minAmount)
        dest.writeString(maxAmount)
        dest.writeInt((if (isRange) 1 else 0).toInt())
    }
}
