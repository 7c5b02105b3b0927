/*
 * Shows a list of selectable rows in a RecyclerView and reports taps to a callback. addItems
 * installs a new SelectorAdapter. The adapter keeps one selectedItem, which starts as the first
 * item flagged selected. Each tap moves that selection, redraws the rows involved and then calls
 * the callback.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIAddress
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.components.forms.databinding.MciComponentSelectorBinding
import kit.merci.components.forms.databinding.MciComponentSelectorItemBinding

class SelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Row model: id decides which row shows the check mark, the adapter changes selected on taps,
     * and data goes back unchanged through the callback.
     */
    data class Item<T : Any>(
        val id: Int,
        val description: String,
        var selected: Boolean,
        val data: T
    )

    private val binding: MciComponentSelectorBinding = MciComponentSelectorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        /**
         * Layout preview only: eleven sample addresses (0..10 inclusive), with index 2 preselected
         * and a no-op callback.
         */
        if(isInEditMode) {
            addItems(mutableListOf<MCIAddress>().apply {
                for (i in 0..10) {
                    add(
                        MCIAddress("address $i")
                    )
                }
            }.mapIndexed { index, address ->
                Item(index,
                    address.shortAddress,
                    index == 2,
                    address
                )
            }) {}
        }
    }

    fun <T : Any> addItems(items: List<Item<T>>, onSelectClick: (Item<T>) -> Unit) {
        // Each call replaces the adapter, so the selection held by an earlier adapter is dropped.
        binding.recyclerSelectorItems.adapter = SelectorAdapter(items, onSelectClick)
    }

    inner class SelectorAdapter<T : Any>(
        val items: List<Item<T>>,
        val onSelectClick: (Item<T>) -> Unit
    ) : RecyclerView.Adapter<SelectorAdapter<T>.ItemViewHolder>() {

        /**
         * If no item is flagged, this is null and no row shows a check mark.
         */
        var selectedItem: Item<T>? = items.find { it.selected }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = MciComponentSelectorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class ItemViewHolder(
            private val binding: MciComponentSelectorItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: Item<T>) {
                binding.textSelectorItemTitle.text = item.description
                binding.imageSelectorItemCheck.makeVisibleOrInvisible {
                    // Compared by id, not by the selected flag.
                    selectedItem?.id == item.id
                }
                binding.viewSelectorItemDivider.makeVisibleOrInvisible {
                    // The last row gets no divider.
                    bindingAdapterPosition != itemCount - 1
                }

                binding.constraintSelectorItemContent.setOnClickListener {
                    this.onSelectedItem(item)
                }
            }

            /**
             * Example: with item 2 selected, tapping row 5 clears item 2's flag and redraws row 2,
             * then flags and stores item 5, redraws row 5 and calls back with item 5. Tapping the
             * selected row resets its own flag and still calls back.
             */
            private fun onSelectedItem(item: Item<T>) {
                // Unselect previously selected item
                selectedItem?.let { it ->
                    val index = items.indexOf(it)
                    // indexOf uses data class equality; with no equal item in the list, nothing is
                    // cleared or redrawn.
                    if (index > -1) {
                        it.selected = false
                        this@SelectorAdapter.notifyItemChanged(index)
                    }
                }

                // Select new item
                item.selected = true
                selectedItem = item
                this@SelectorAdapter.notifyItemChanged(bindingAdapterPosition)

                onSelectClick(item)
            }
        }
    }
}
