/*
 * Shows one merchant cell in the phone recharge list. bind loads the merchant's icon URL into the
 * image view with Glide, showing a round placeholder until the image arrives. Because Glide is
 * tied to the view, rebinding a recycled cell replaces its earlier request.
 */
package kit.merci.marketplace.v2.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import foundation.merci.external.data.model.MCIMerchant
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciCellPhoneRechargeMerchantBinding

internal class PhoneRechargeMerchantViewHolder(
    private val binding: MciCellPhoneRechargeMerchantBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(merchant: MCIMerchant) {
        Glide
            .with(binding.imageView)
            .load(merchant.getIconURL())
            .placeholder(R.drawable.ic_thumbnail_placeholder_round)
            .into(binding.imageView)
    }
}
