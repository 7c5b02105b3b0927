/*
 * Feeds a RecyclerView with the favourite merchants of an MCICustomerHome, capped at
 * favoritesMaxCount, and reports taps on a cell's button to a Delegate. Every count, bind and
 * click calls getFavoriteMerchants on the home currently held, so positions always refer to the
 * latest list. reload replaces that home and lets DiffUtil turn the change into item-level
 * updates, matching merchants by id.
 */
package kit.merci.marketplace.screens.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.favoritesMaxCount
import kit.merci.marketplace.databinding.MciCellMarketPlaceFavoritePopularBinding
import kotlin.math.min

/**
 * Shows the home's favourite merchants, capped at favoritesMaxCount. A null home shows none.
 */
class MarketPlaceFavoritesAdapter(home: MCICustomerHome?,
                                  private val delegate: Delegate
)
    : RecyclerView.Adapter<PopularFavoriteViewHolder>() {

    interface Delegate {
        fun onMerchantSelected(merchant: MCIMerchant)
    }

    fun reload(home: MCICustomerHome?) {
        // The old list is taken from the home still held and the new list from the argument. Both
        // are empty when their home is null.
        val old = this.home?.getFavoriteMerchants().orEmpty()
        val new = home?.getFavoriteMerchants().orEmpty()
        val oldSize = getItemCount(this.home)
        val newSize = getItemCount(home)

        // The diff runs before the swap, and the swap happens before dispatch, so the adapter
        // reports the new count while RecyclerView applies the changes. Example: going from 4
        // favourites to a null home gives sizes 4 and 0, which dispatches four removals.
        DiffUtil.calculateDiff(DiffCallback(old, new, oldSize, newSize)).also {
            this.home = home
            it.dispatchUpdatesTo(this)
        }
    }

    private class DiffCallback(
        private val oldList: List<MCIMerchant>,
        private val newList: List<MCIMerchant>,
        private val oldSize: Int,
        private val newSize: Int
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldSize
        override fun getNewListSize(): Int = newSize
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
        /**
         * A merchant with the same id counts as unchanged, so the diff does not ask for it to be
         * rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    private var home: MCICustomerHome? = home

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularFavoriteViewHolder {
        val binding = MciCellMarketPlaceFavoritePopularBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = PopularFavoriteViewHolder(binding)

        // Only the button reacts to taps, not the whole cell. The merchant is looked up at click
        // time, and a NO_POSITION (-1) during pending updates makes getOrNull return null, so the
        // tap is ignored.
        binding.button.setOnClickListener { view ->
            val merchant = home?.getFavoriteMerchants()
                ?.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener

            delegate.onMerchantSelected(merchant)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return getItemCount(this.home)
    }

    /**
     * Takes the smaller of the cap and the list size. Example: 10 favourites with a cap of 6 gives
     * 6.
     */
    fun getItemCount(home: MCICustomerHome?): Int {
        return min(home.favoritesMaxCount, home?.getFavoriteMerchants()?.size ?: 0)
    }

    /**
     * Skips binding when the position is past the current favourites list.
     */
    override fun onBindViewHolder(vh: PopularFavoriteViewHolder, position: Int) {
        val merchant = home?.getFavoriteMerchants()
            ?.getOrNull(position) ?: return

        vh.bind(merchant)
    }
}
