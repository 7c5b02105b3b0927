/*
 * Base for toggle holders: each binds one item and receives a callback that takes an adapter
 * position to report selection.
 */
package kit.merci.components.toggle.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kit.merci.components.toggle.ui.model.ToggleLineItem

abstract class BaseToggleViewHolder(
    view: View,
    val toggleSelect: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    abstract fun <T> bind(item: ToggleLineItem<T>)
}
