/*
 * Binds a fixed list of categories to grid cells and reports taps to a delegate. The delegate is
 * CategoriesListActivity.
 */
package kit.merci.marketplace.screens.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIMerchantCategory
import kit.merci.marketplace.databinding.MciCellCategoriesListBinding

class CategoriesListAdapter(private val categories: List<MCIMerchantCategory>, private val delegate: Delegate) : RecyclerView.Adapter<CategoriesListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesListViewHolder {
        val binding = MciCellCategoriesListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = CategoriesListViewHolder(binding)
        // The listener is attached once per holder. The position is read when the click happens,
        // so a recycled holder reports the item it currently shows.
        viewHolder.itemView.setOnClickListener {
            delegate.categorySelected(categories[viewHolder.bindingAdapterPosition])
        }
        return viewHolder
    }

    override fun onBindViewHolder(vh: CategoriesListViewHolder, position: Int) {
        vh.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    interface Delegate {
        fun categorySelected(category: MCIMerchantCategory)
    }

}
