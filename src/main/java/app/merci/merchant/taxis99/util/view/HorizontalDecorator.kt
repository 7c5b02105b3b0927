package app.merci.merchant.taxis99.util.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list, in pixels: margin before the first item and after the last one,
 * itemSpacing between neighbours (split half on each side).
 */
class HorizontalDecorator(
    private val itemSpacing: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1

        val left = if (position == 0) margin else itemSpacing / 2
        val right = if (position == lastIndex) margin else itemSpacing - itemSpacing / 2

        outRect.set(left, 0, right, 0)
    }
}
