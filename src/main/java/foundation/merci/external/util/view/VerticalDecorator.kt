package foundation.merci.external.util.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: leftSpace and rightSpace pixels on the sides of every item,
 * topSpace above the first item, bottomSpace below the last one and itemSpace between two items.
 * A non-null divider is drawn in the middle of each gap between items, across the inset width.
 */
class VerticalDecorator(
    val divider: Drawable?,
    val leftSpace: Int,
    val topSpace: Int,
    val rightSpace: Int,
    val bottomSpace: Int,
    val itemSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val isLast = position == state.itemCount - 1
        outRect.left = leftSpace
        outRect.right = rightSpace
        outRect.top = if (position == 0) topSpace else 0
        outRect.bottom = if (isLast) bottomSpace else itemSpace
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft + leftSpace
        val right = parent.width - parent.paddingRight - rightSpace
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // No divider after the last item or on a view being removed.
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            val top = child.bottom + (itemSpace - divider.intrinsicHeight) / 2
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
