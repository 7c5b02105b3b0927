/*
 * Binds an item to the two-line toggle in the shared item layout: it reveals the toggle, shows the
 * title as period text along with the value, turns nulls into empty strings, and copies the item's
 * selection.
 */
package kit.merci.components.toggle.ui.adapter

import foundation.merci.external.util.exts.show
import kit.merci.components.toggle.databinding.MciToggleItemBinding
import kit.merci.components.toggle.ui.model.ToggleLineItem

class ToggleViewHolder(
    private val binding: MciToggleItemBinding,
    toggleSelect: (position: Int) -> Unit
) : BaseToggleViewHolder(binding.root, toggleSelect) {

    override fun <T> bind(item: ToggleLineItem<T>) = with(binding) {
        toggleComponent.show()
        toggleComponent.setText(
            period = item.title.orEmpty(),
            value = item.value.orEmpty()
        )
        toggleComponent.setToggleSelected(item.isSelected)
        toggleComponent.setToggleClickListener {
            item.onClick.invoke(item.raw)
            toggleSelect(adapterPosition)
        }
    }
}
