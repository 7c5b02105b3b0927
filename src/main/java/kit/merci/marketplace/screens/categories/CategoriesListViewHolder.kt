/*
 * Fills one category cell. The category image is loaded into the button with rounded corners of 16
 * pixels, and the category name goes into the text.
 */
package kit.merci.marketplace.screens.categories

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import foundation.merci.external.data.model.MCIMerchantCategory
import kit.merci.marketplace.databinding.MciCellCategoriesListBinding

class CategoriesListViewHolder(private val binding: MciCellCategoriesListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(category: MCIMerchantCategory) {
        // Glide ties the request to the view, so a recycled cell's earlier load is replaced.
        Glide.with(binding.button)
            .load(category.imageUrl)
            .transform(RoundedCorners(16))
            .into(binding.button)
        binding.textView.text = category.name
    }
}
