/*
 * Loads a merchant's icon into the cell's button, circle-cropped, or a placeholder drawable when
 * the merchant has no icon URL.
 */
package kit.merci.marketplace.screens.home

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import foundation.merci.external.data.model.MCIMerchant
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciCellMarketPlaceFavoritePopularBinding

class PopularFavoriteViewHolder(private val binding: MciCellMarketPlaceFavoritePopularBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(merchant: MCIMerchant) {
        // The let block returns Glide's target, which is never null, so the placeholder branch
        // runs only when urls or icon is null. The placeholder is loaded without the circle crop.
        if (merchant.urls?.icon?.let {
                Glide.with(binding.button)
                    .load(it)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.button)
            } == null) {
            Glide.with(binding.button)
                .load(R.drawable.ic_thumbnail_placeholder)
                .into(binding.button)
        }
    }
}
