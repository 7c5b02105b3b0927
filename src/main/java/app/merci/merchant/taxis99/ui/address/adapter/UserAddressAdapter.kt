/*
 * Lists a user's addresses in a RecyclerView and sends taps back through UserAddressCallback. A
 * row is either a placeholder for adding an address of some type or an existing address. The
 * isNewAddress flag picks both the callback for a tap and the text shown, and isSavedAddress alone
 * decides whether the edit button is visible. Assigning items rebinds all rows.
 */
package app.merci.merchant.taxis99.ui.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.databinding.MciItemUserAddressBinding

class UserAddressAdapter(
    private val callback: UserAddressCallback
) : RecyclerView.Adapter<UserAddressAdapter.ViewHolder>() {

    var items = emptyList<UserAddress>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = MciItemUserAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.populate(items[position])
    }

    inner class ViewHolder(private val binding: MciItemUserAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun populate(userAddress: UserAddress) {

            // Listeners are set again on each bind, so a recycled row reports the item now bound
            // to it, not the one it held before.
            itemView.setOnClickListener {
                if (userAddress.isNewAddress) {
                    callback.onAddAddressSelected(userAddress)
                } else {
                    callback.onAddressSelected(userAddress)
                }
            }

            binding.editButton.setOnClickListener {
                callback.onEditAddressSelected(userAddress)
            }

            val addressType = userAddress.typeEnum()
            // A placeholder row takes its title and description from the type's add strings. If
            // typeEnum returns null, the title, and for a placeholder also the description, are
            // not set and keep what the view last showed.
            if (userAddress.isNewAddress) {
                addressType?.let {
                    binding.titleTextView.setText(it.addTitleResId)
                    binding.descTextView.setText(it.descResId)
                }
            } else {
                addressType?.let { binding.titleTextView.setText(it.shortTitleResId) }
                // For an existing address the description comes from the address itself, and it is
                // null when address is null.
                binding.descTextView.text = userAddress.address?.shortAddress()
            }

            addressType?.let { binding.iconView.setImageResource(it.iconResId) }

            // INVISIBLE rather than GONE keeps the button's space in the layout when the row
            // cannot be edited.
            binding.editButton.visibility = if (userAddress.isSavedAddress) View.VISIBLE else View.INVISIBLE
        }

    }

    interface UserAddressCallback {
        fun onAddAddressSelected(userAddress: UserAddress)
        fun onAddressSelected(userAddress: UserAddress)
        fun onEditAddressSelected(userAddress: UserAddress)
    }

}
