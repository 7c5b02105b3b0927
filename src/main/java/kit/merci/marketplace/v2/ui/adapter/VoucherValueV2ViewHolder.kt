/*
 * Renders one voucher amount cell in one of three layouts chosen by the item. A range item shows
 * only the type-value button. A titled item shows the formatted amount and the title on separate
 * value and period buttons. A plain item shows the formatted amount on the main button. Selection
 * is applied through bindSelection, which can also be called on its own to update selection
 * without rebinding the layout.
 */
package kit.merci.marketplace.v2.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.util.exts.formatBRL
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.show
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.databinding.MciCellVoucherValueV2Binding

class VoucherValueV2ViewHolder(
    private val binding: MciCellVoucherValueV2Binding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * isRange is checked first, so a range item with a title still gets the range layout. Every
     * branch sets the visibility of all five views, because a recycled holder keeps the previous
     * item's visibility.
     */
    fun bind(item: MCIVoucherAmountItem, shouldShowAsSelected: Boolean) {
        when {
            item.isRange -> {
                binding.mainButton.makeGone()
                binding.valueButton.makeGone()
                binding.periodButton.makeGone()
                binding.spaceView.makeGone()
                binding.typeValueButton.show()
            }
            item.title != null -> {
                // Clears any amount left from an earlier plain-item bind, since the main button
                // stays visible here without text.
                binding.mainButton.text = null
                binding.mainButton.show()
                binding.valueButton.show()
                binding.periodButton.show()
                binding.spaceView.show()
                binding.typeValueButton.makeGone()
                binding.valueButton.text = item.amount.formatBRL()
                binding.periodButton.text = item.title
            }
            else -> {
                binding.mainButton.text = item.amount.formatBRL()
                binding.mainButton.show()
                binding.valueButton.makeGone()
                binding.periodButton.makeGone()
                binding.spaceView.makeGone()
                binding.typeValueButton.makeGone()
            }
        }
        bindSelection(shouldShowAsSelected)
    }

    /**
     * typeValueButton is not touched, so a range cell shows no selected state through this method.
     */
    fun bindSelection(shouldShowAsSelected: Boolean) {
        binding.mainButton.isSelected = shouldShowAsSelected
        binding.valueButton.isSelected = shouldShowAsSelected
        binding.periodButton.isSelected = shouldShowAsSelected
    }
}
