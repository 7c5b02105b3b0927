/*
 * Lists the merchants of one subcategory. It asks the view model for that list on every count,
 * bind and click instead of keeping its own copy, so all three always see the same current list. A
 * null list counts as zero items. A tap hands the merchant at the tapped position to
 * viewModel.selectMerchant.
 */
package kit.merci.marketplace.screens.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIMerchantSubCategory
import kit.merci.marketplace.databinding.MciCellSubcategoryMerchantBinding
import kit.merci.marketplace.viewmodels.MerchantViewModel

class MerchantAdapter(private val viewModel: MerchantViewModel, private val subcategory: MCIMerchantSubCategory) :
    RecyclerView.Adapter<MerchantViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantViewHolder {
        val binding = MciCellSubcategoryMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = MerchantViewHolder(binding)
        viewHolder.itemView.setOnClickListener {
            val merchants = viewModel.getMerchantsOfSubcategory(subcategory)
            // When the list is null or shorter than the position, the click does nothing.
            val selectedMerchant = merchants?.getOrNull(viewHolder.bindingAdapterPosition) ?: return@setOnClickListener
            viewModel.selectMerchant(selectedMerchant)
        }
        return viewHolder
    }

    override fun onBindViewHolder(vh: MerchantViewHolder, position: Int) {
        // When no merchant exists at this position, nothing is bound to the holder.
        vh.bind(viewModel.getMerchantsOfSubcategory(subcategory)?.getOrNull(position) ?: return)
    }

    override fun getItemCount(): Int = viewModel.getMerchantsOfSubcategory(subcategory)?.size ?: 0
}
