/*
 * Lists merchants for phone recharge and reports taps to a Delegate. The list is submitted once at
 * construction and diffed with MerchantItemDiffCallback. Each holder gets one click listener when
 * it is created, and that listener looks up the item at click time.
 */
package kit.merci.marketplace.v2.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import foundation.merci.external.data.model.MCIMerchant
import kit.merci.marketplace.databinding.MciCellPhoneRechargeMerchantBinding

internal class PhoneRechargeMerchantsAdapter(
    merchants: List<MCIMerchant>,
    private val delegate: Delegate
) : ListAdapter<MCIMerchant, PhoneRechargeMerchantViewHolder>(MerchantItemDiffCallback) {

    init {
        // When there is no current list, ListAdapter applies this one at once without diffing.
        submitList(merchants)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneRechargeMerchantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MciCellPhoneRechargeMerchantBinding.inflate(inflater, parent, false)
        val vh = PhoneRechargeMerchantViewHolder(binding)
        // The listener is set at creation rather than on bind, and it reads bindingAdapterPosition
        // when tapped. This way a recycled holder reports the merchant it shows now.
        vh.itemView.setOnClickListener {
            delegate.onMerchantSelected(getItem(vh.bindingAdapterPosition))
        }
        return vh
    }

    override fun onBindViewHolder(vh: PhoneRechargeMerchantViewHolder, position: Int) {
        vh.bind(getItem(position))
    }

    interface Delegate {
        fun onMerchantSelected(merchant: MCIMerchant)
    }
}
