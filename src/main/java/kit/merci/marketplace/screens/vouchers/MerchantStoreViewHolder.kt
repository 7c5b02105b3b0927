/*
 * Binds one store row with its name, street and formatted distance. The row's divider line is
 * hidden when it is the last row, so lines appear only between stores.
 */
package kit.merci.marketplace.screens.vouchers

import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.databinding.MciCellMerchantStoreBinding

class MerchantStoreViewHolder(
    private val binding: MciCellMerchantStoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(store: MCIMerchantStore, isLastItem: Boolean) {
        binding.nameTextView.text = store.name
        binding.addressTextView.text = store.address?.street
        binding.distanceTextView.text = store.formattedDistance
        binding.lineView.makeVisibleOrInvisible { !isLastItem }
    }
}
