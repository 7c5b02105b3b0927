/*
 * Fills one subcategory row: the title, a new MerchantAdapter for the row's nested horizontal list
 * of this subcategory's merchants, and the visibility of the divider line.
 */
package kit.merci.marketplace.screens.categories

import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIMerchantSubCategory
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.marketplace.databinding.MciCellSubcategoryBinding
import kit.merci.marketplace.viewmodels.MerchantViewModel

internal class MerchantSubcategoryViewHolder(private val binding: MciCellSubcategoryBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(subcategory: MCIMerchantSubCategory, showDivider: Boolean, viewModel: MerchantViewModel) {
    binding.titleTextView.text = subcategory.name
    // A new adapter is attached on every bind, so a recycled row never keeps the previous
    // subcategory's merchants.
    binding.recyclerView.adapter = MerchantAdapter(viewModel, subcategory)
    // showDivider is false only for the last row of the outer list.
    binding.lineView.makeVisibleOrInvisible { showDivider }
  }
}
