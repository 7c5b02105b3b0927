/*
 * Shows address search results in a RecyclerView, one row per AddressSearchItem with its name and
 * formatted address, and reports a tapped row to the AddressCallback given at construction.
 * Assigning items replaces the whole list, and an optional AddressType puts one icon on every row.
 */
package app.merci.merchant.taxis99.ui.address.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.model.AddressType
import app.merci.merchant.taxis99.databinding.MciItemAddressBinding

class AddressAdapter(
    private val callback: AddressCallback,
    private val addressType: AddressType? = null,
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, so every row is rebound rather than diffed;
     * assigning an empty list leaves zero rows.
     */
    var items = emptyList<AddressSearchItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = MciItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.populate(items[position])
    }

    inner class ViewHolder(private val binding: MciItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {
        fun populate(item: AddressSearchItem) {
            binding.nameTextView.text = item.name
            binding.addressTextView.text = item.formattedAddress
            // addressType is fixed for the adapter, so when it is null no row's icon is ever set
            // here and the layout's own image stays.
            addressType?.let { binding.iconImageView.setImageResource(it.iconResId) }
            binding.root.setOnClickListener { callback.onAddressSelected(item) }
        }

    }

    interface AddressCallback {
        fun onAddressSelected(item: AddressSearchItem)
    }

}
