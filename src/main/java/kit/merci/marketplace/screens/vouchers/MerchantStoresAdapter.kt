/*
 * Lists a fixed set of merchant stores and passes a tapped store to the delegate. The store list
 * is given at construction and never replaced, so the item count stays constant for the adapter's
 * lifetime. Clicks look up the store by the holder's adapter position at tap time.
 */
package kit.merci.marketplace.screens.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.databinding.MciCellMerchantStoreBinding

class MerchantStoresAdapter(
    private val delegate: Delegate,
    private val stores: List<MCIMerchantStore>
) : RecyclerView.Adapter<MerchantStoreViewHolder>() {

    interface Delegate {
        fun storeSelected(store: MCIMerchantStore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantStoreViewHolder {
        val binding = MciCellMerchantStoreBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = MerchantStoreViewHolder(binding)
        holder.itemView.setOnClickListener {
            delegate.storeSelected(stores[holder.bindingAdapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(vh: MerchantStoreViewHolder, position: Int) {
        val store = stores[vh.bindingAdapterPosition]
        // The last-item flag comes from the bind position compared with itemCount - 1. With 3
        // stores, only position 2 hides its divider.
        vh.bind(store, position == itemCount - 1)
    }

    override fun getItemCount() = stores.size
}
