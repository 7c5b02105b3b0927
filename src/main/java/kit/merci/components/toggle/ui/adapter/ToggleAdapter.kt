/*
 * Feeds toggle items to a RecyclerView and picks a two-line or three-line holder from a single
 * type shared by every row. Holders report clicks through onToggleSelected, which rewrites
 * isSelected on the items and redraws the list. Selection therefore lives in the item objects, not
 * in the views.
 */
package kit.merci.components.toggle.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kit.merci.components.toggle.databinding.MciToggleItemBinding
import kit.merci.components.toggle.ui.model.ToggleLineItem
import kit.merci.components.toggle.ui.model.ToggleType

class ToggleAdapter : RecyclerView.Adapter<BaseToggleViewHolder>() {

    /**
     * The list is stored by reference, so selection changes made here are visible to whoever
     * passed it in.
     */
    var items: List<ToggleLineItem<*>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var type: ToggleType = ToggleType.TWO
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every position returns the same type, so changing type swaps the holder class for all rows
     * at once.
     */
    override fun getItemViewType(position: Int): Int {
        return type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseToggleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MciToggleItemBinding.inflate(layoutInflater, parent, false)
        return when (viewType) {
            ToggleType.ONE.value,
            ToggleType.TWO.value -> ToggleViewHolder(
                binding = binding,
                toggleSelect = { onToggleSelected(it) }
            )
            ToggleType.THREE.value -> ToggleThreeLinesViewHolder(
                binding = binding,
                toggleSelect = { onToggleSelected(it) }
            )
            else -> throw IllegalStateException("Please provide a valid type")
        }
    }

    // Only the item at the given position stays selected
    private fun onToggleSelected(position: Int) {
        // Example: with three items and position 1 tapped, the flags become false, true, false.
        items.forEachIndexed { i, element ->
            element.isSelected = position == i
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseToggleViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    fun resetSelected() {
        items.forEach { element ->
            element.isSelected = false
        }
        notifyDataSetChanged()
    }
}
