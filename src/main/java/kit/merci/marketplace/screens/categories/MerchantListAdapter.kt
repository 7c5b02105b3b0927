/*
 * Binds a fixed merchant list to rows and reports taps to a delegate. The delegate is
 * MerchantListActivity. Each row is bound together with the list mode, so the same cell layout can
 * show different content per mode.
 */
package kit.merci.marketplace.screens.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIMerchant
import kit.merci.marketplace.databinding.MciCellMerchantListBinding

class MerchantListAdapter(private val merchants: List<MCIMerchant>, private val mode: MerchantListType, private val delegate: Delegate) : RecyclerView.Adapter<MerchantListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantListViewHolder {
        val binding = MciCellMerchantListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = MerchantListViewHolder(binding)
        // The position is read when the click happens, so a recycled holder reports the merchant
        // it currently shows.
        viewHolder.itemView.setOnClickListener {
            delegate.merchantSelected(merchants[viewHolder.bindingAdapterPosition])
        }
        return viewHolder
    }

    override fun onBindViewHolder(vh: MerchantListViewHolder, position: Int) {
        // The mode is the same for every row.
        vh.bind(merchants[position], mode)
    }

    override fun getItemCount(): Int = merchants.size

    interface Delegate {
        fun merchantSelected(merchant: MCIMerchant)
    }
}
