/*
 * Fills one merchant tile in a subcategory's horizontal list: the name text, plus the icon loaded
 * by Glide from getIconURL with no placeholder or crop, unlike MerchantListViewHolder.
 */
package kit.merci.marketplace.screens.categories

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import foundation.merci.external.data.model.MCIMerchant
import kit.merci.marketplace.databinding.MciCellSubcategoryMerchantBinding

class MerchantViewHolder(private val binding: MciCellSubcategoryMerchantBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(merchant: MCIMerchant) {
    binding.nameTextView.text = merchant.name
    Glide.with(binding.imageView).load(merchant.getIconURL()).into(binding.imageView)
  }
}
