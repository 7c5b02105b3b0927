package kit.merci.marketplace.v2.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import foundation.merci.external.data.model.MCIMerchant

internal object MerchantItemDiffCallback : DiffUtil.ItemCallback<MCIMerchant>() {

    /**
     * Merchants are the same item when their ids match.
     */
    override fun areItemsTheSame(oldItem: MCIMerchant, newItem: MCIMerchant): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * MCIMerchant is a data class, so this compares every constructor field.
     */
    override fun areContentsTheSame(oldItem: MCIMerchant, newItem: MCIMerchant): Boolean {
        return oldItem == newItem
    }
}
