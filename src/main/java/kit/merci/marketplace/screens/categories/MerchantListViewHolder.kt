/*
 * Fills one merchant row. Glide loads the merchant's icon into the row, the merchant's name goes
 * into the title, and the category label is filled in a way that depends on the list mode. In
 * Category mode the label comes from the shared ProfileRepository.selectedCategory. In Popular and
 * Favorites modes it is looked up in the customer home cached by FoundationSyncManager. In
 * SubCategory mode it joins the merchant's subcategories within the selected category. These
 * shared sources must be filled before binding, or the label ends up blank.
 */
package kit.merci.marketplace.screens.categories

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.sync.FoundationSyncManager
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciCellMerchantListBinding

class MerchantListViewHolder(private val binding: MciCellMerchantListBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(merchant: MCIMerchant, mode: MerchantListType) {
    val icon = merchant.urls?.icon
    // A null or empty icon field skips the network request and loads the local placeholder
    // drawable, still circle-cropped.
    if (icon.isNullOrEmpty()) {
      Glide.with(binding.merchantIconView)
        .load(R.drawable.ic_thumbnail_placeholder)
        .apply(RequestOptions.circleCropTransform())
        .into(binding.merchantIconView)
    } else {
      Glide.with(binding.merchantIconView)
        .load(merchant.getIconURL())
        .apply(RequestOptions().circleCrop())
        .placeholder(R.drawable.ic_thumbnail_placeholder_round)
        .into(binding.merchantIconView)
    }

    binding.merchantTextView.text = merchant.name

    when (mode) {
      MerchantListType.Category -> {
        binding.categoryTextView.text = ProfileRepository.selectedCategory?.name
      }
      MerchantListType.Popular,
      MerchantListType.Favorites -> {
        // The safe cast yields null when the cache holds anything other than an MCICustomerHome,
        // so the label is set to null text.
        val customerHome = FoundationSyncManager.cacheData.value as? MCICustomerHome
        val category = customerHome?.getMerchantCategory(merchant)
        binding.categoryTextView.text = category?.name
      }
      MerchantListType.SubCategory -> {
        val subcategories = ProfileRepository.selectedCategory?.getMerchantSubcategories(merchant)
        var categoryText = ""
        // Names are joined with ", " only between entries, so the subcategories "A" and "B" give
        // "A, B".
        if (!subcategories.isNullOrEmpty()) {
          subcategories.forEach { category ->
            if (categoryText.isNotEmpty()) {
              categoryText += ", "
            }
            categoryText += category.name
          }
          binding.categoryTextView.text = categoryText
        } else {
          // Clearing the label here matters because view holders are recycled and would otherwise
          // keep the previous merchant's text.
          binding.categoryTextView.text = ""
        }
      }
    }
  }
}
