/*
 * Diff rules for voucher amount lists. Two items count as the same only when amount, title,
 * minAmount and maxAmount all match. Both checks use this test, so a change in any of these fields
 * is treated as a different item, never as a content change.
 */
package kit.merci.marketplace.v2.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import kit.merci.marketplace.data.model.MCIVoucherAmountItem

internal object VoucherItemDiffCallback : DiffUtil.ItemCallback<MCIVoucherAmountItem>() {

    /**
     * Takes nullable items. Two nulls compare as equal, because every safe call yields null on
     * both sides. Fields other than these four are ignored.
     */
    fun isSame(item1: MCIVoucherAmountItem?, item2: MCIVoucherAmountItem?): Boolean {
        return item1?.amount == item2?.amount &&
                item1?.title == item2?.title &&
                item1?.minAmount == item2?.minAmount &&
                item1?.maxAmount == item2?.maxAmount
    }

    override fun areItemsTheSame(oldItem: MCIVoucherAmountItem, newItem: MCIVoucherAmountItem): Boolean {
        return isSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: MCIVoucherAmountItem, newItem: MCIVoucherAmountItem): Boolean {
        return isSame(oldItem, newItem)
    }
}
