/*
 * Header row holder; bind writes the given month text into the cell's monthView.
 */
package kit.merci.marketplace.screens.vouchers

import androidx.recyclerview.widget.RecyclerView
import kit.merci.marketplace.databinding.MciCellMarketPlaceTransactionHeaderBinding

/**
 * Month header row of the purchase history.
 */
class MarketPlaceWalletTransactionHeaderViewHolder(
    private val binding: MciCellMarketPlaceTransactionHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The month text is shown as given, with no formatting here.
     */
    fun bind(month: String) {
        binding.monthView.text = month
    }
}
