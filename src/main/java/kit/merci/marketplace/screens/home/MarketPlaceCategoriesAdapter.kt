/*
 * Feeds a RecyclerView with the categories of an MCICustomerHome, showing at most
 * categoriesMaxCount of them and reporting taps to a Delegate. The adapter holds one mutable home.
 * Item count, binding and click lookup all read that home by position, so a cell always maps to
 * the current list. reload swaps in a new home through DiffUtil, matching rows by category id, so
 * only inserted, removed or moved cells change.
 */
package kit.merci.marketplace.screens.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.data.model.categoriesMaxCount
import kit.merci.marketplace.databinding.MciCellMarketPlaceCategoryBinding
import kotlin.math.min

/**
 * Shows the home's categories, capped at categoriesMaxCount. A null home shows none.
 */
class MarketPlaceCategoriesAdapter(home: MCICustomerHome?,
                                   private val delegate: Delegate
)
    : RecyclerView.Adapter<CategoryViewHolder>() {

    interface Delegate {
        fun onCategorySelected(category: MCIMerchantCategory)
    }

    fun reload(home: MCICustomerHome?) {
        // Both lists and both capped sizes are captured before the home is replaced. The callback
        // reads indexes only below the capped sizes, which never exceed the list lengths.
        val oldList = this.home?.categories.orEmpty()
        val newList = home?.categories.orEmpty()
        val oldSize = getItemCount(this.home)
        val newSize = getItemCount(home)

        // The diff is computed against the old home, and home is replaced before dispatch, so
        // getItemCount already returns the new size while RecyclerView applies the updates.
        // Example: old home has 3 categories, new home has 12 with a cap of 8. That gives oldSize
        // 3 and newSize 8, and five insertions if the first three ids are unchanged.
        DiffUtil.calculateDiff(DiffCallback(oldList, newList, oldSize, newSize)).also {
            this.home = home
            it.dispatchUpdatesTo(this)
        }
    }

    private class DiffCallback(
        private val oldList: List<MCIMerchantCategory>,
        private val newList: List<MCIMerchantCategory>,
        private val oldSize: Int,
        private val newSize: Int
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldSize
        override fun getNewListSize(): Int = newSize
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
        /**
         * Contents count as equal whenever the ids match, the same test as areItemsTheSame.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    private var home: MCICustomerHome? = home

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = MciCellMarketPlaceCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = CategoryViewHolder(binding)

        // The position is read at click time, because holders are reused across positions. While
        // updates are pending, bindingAdapterPosition is NO_POSITION (-1), so getOrNull yields
        // null and the tap is ignored.
        holder.itemView.setOnClickListener { view ->
            val category = home?.categories
                ?.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener

            delegate.onCategorySelected(category)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return getItemCount(home)
    }

    /**
     * Public so that reload can size either the old or the new home. Example: 5 categories with a
     * cap of 8 gives 5, and a null home gives 0.
     */
    fun getItemCount(home: MCICustomerHome?): Int {
        return min(home.categoriesMaxCount, home?.categories?.size ?: 0)
    }

    /**
     * A position past the current list binds nothing instead of throwing.
     */
    override fun onBindViewHolder(vh: CategoryViewHolder, position: Int) {
        val category = home?.categories
            ?.getOrNull(position) ?: return

        vh.bind(category)
    }
}
