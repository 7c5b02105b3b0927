/*
 * Binds one merchant category into a cell: Glide loads the category's image URL into the button
 * view, and the category name goes into the text view.
 */
package kit.merci.marketplace.screens.home

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import foundation.merci.external.data.model.MCIMerchantCategory
import kit.merci.marketplace.databinding.MciCellMarketPlaceCategoryBinding

class CategoryViewHolder(private val binding: MciCellMarketPlaceCategoryBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: MCIMerchantCategory) = binding.run {
        Glide.with(button)
            .load(category.imageUrl)
            .into(button)

        nameTextView.text = category.name
    }
}
