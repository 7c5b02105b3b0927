/*
 * Shows a capped row of popular merchants from the customer home data and reports taps to a
 * delegate. The adapter keeps one nullable home object, and it computes every position, count and
 * click lookup from it. reload diffs the old and new merchant lists before it swaps the home
 * object and dispatches the changes. Rows are bound by PopularFavoriteViewHolder. Taps are
 * resolved to a merchant when the click happens, not when the row is bound.
 */
package kit.merci.marketplace.screens.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.popularMaxCount
import kit.merci.marketplace.databinding.MciCellMarketPlaceFavoritePopularBinding
import kotlin.math.min

class MarketPlacePopularAdapter(
    private var home: MCICustomerHome?,
    private val delegate: Delegate
) : RecyclerView.Adapter<PopularFavoriteViewHolder>() {

    interface Delegate {
        fun onMerchantSelected(merchant: MCIMerchant)
    }

    /**
     * Computes the diff against the current home before replacing it, then assigns the new home
     * before dispatching. Binds triggered by the dispatch must read the new list, or rows would
     * show stale merchants.
     */
    fun reload(home: MCICustomerHome?) {
        // The full lists are passed, but the diff only visits indexes below the capped counts, so
        // entries past the cap are never compared.
        val oldList = this.home?.getPopularMerchants() ?: listOf()
        val newList = home?.getPopularMerchants() ?: listOf()
        val oldCount = getItemCount(this.home)
        val newCount = getItemCount(home)
        val callback = DiffCallback(oldList, newList, oldCount, newCount)
        val result = DiffUtil.calculateDiff(callback)
        this.home = home
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularFavoriteViewHolder {
        val binding = MciCellMarketPlaceFavoritePopularBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = PopularFavoriteViewHolder(binding)
        binding.button.setOnClickListener {
            // The position is read when the tap happens, so the merchant matches the row's current
            // place. getOrNull turns NO_POSITION (-1) or an out-of-range index into null, and the
            // tap is then ignored.
            val merchant = home?.getPopularMerchants()?.getOrNull(holder.bindingAdapterPosition)
                ?: return@setOnClickListener
            delegate.onMerchantSelected(merchant)
        }
        return holder
    }

    override fun onBindViewHolder(vh: PopularFavoriteViewHolder, position: Int) {
        val merchant = home?.getPopularMerchants()?.getOrNull(position) ?: return
        vh.bind(merchant)
    }

    override fun getItemCount() = getItemCount(home)

    /**
     * The row count is the smaller of the cap and the list size. For example, a cap of 8 with 12
     * merchants gives 8 rows, and a null home gives 0 rows unless the cap is below zero.
     * popularMaxCount is read on the nullable home, so it is called even when home is null.
     */
    fun getItemCount(home: MCICustomerHome?) =
        min(home.popularMaxCount, home?.getPopularMerchants()?.size ?: 0)

    /**
     * The list sizes are supplied separately because the visible count is capped, while the lists
     * themselves are not.
     */
    private class DiffCallback(
        private val oldList: List<MCIMerchant>,
        private val newList: List<MCIMerchant>,
        private val oldSize: Int,
        private val newSize: Int
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldSize

        override fun getNewListSize() = newSize

        // Rows count as the same merchant when their ids match, so DiffUtil can report moves
        // rather than removals and inserts.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        // Contents are judged by id alone, so a merchant whose other fields change but whose id
        // stays the same is not rebound by reload.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }
    }

}
