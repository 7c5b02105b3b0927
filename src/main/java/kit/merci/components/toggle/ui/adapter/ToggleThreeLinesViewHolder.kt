/*
 * Binds an item to the three-line toggle in the shared item layout: it reveals the toggle, fills
 * its texts (null fields become empty) and copies the item's selection.
 */
package kit.merci.components.toggle.ui.adapter

import foundation.merci.external.util.exts.show
import kit.merci.components.toggle.databinding.MciToggleItemBinding
import kit.merci.components.toggle.ui.model.ToggleLineItem

class ToggleThreeLinesViewHolder(
    private val binding: MciToggleItemBinding,
    toggleSelect: (position: Int) -> Unit
) : BaseToggleViewHolder(binding.root, toggleSelect) {

    override fun <T> bind(item: ToggleLineItem<T>) = with(binding) {
        toggleThreeLinesComponent.show()
        toggleThreeLinesComponent.setText(
            title = item.title.orEmpty(),
            value = item.value.orEmpty(),
            bottomText = item.bottomText.orEmpty()
        )
        toggleThreeLinesComponent.setToggleSelected(item.isSelected)
        toggleThreeLinesComponent.setToggleClickListener {
            // The item's callback gets its raw value first, and the adapter then updates selection
            // using the position read at click time.
            item.onClick.invoke(item.raw)
            toggleSelect(adapterPosition)
        }
    }
}
