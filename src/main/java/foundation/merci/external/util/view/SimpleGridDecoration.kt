package foundation.merci.external.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpace pixels between the columns and verticalSpace pixels between the rows of a
 * grid, with no space on the outer edges. Each column gives up the same width, so the cells stay
 * equal.
 */
class SimpleGridDecoration(val horizontalSpace: Int, val verticalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // A layout manager other than a grid counts as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount

        // With 3 columns and 24 px: column 0 gets 0 | 16, column 1 gets 8 | 8, column 2 gets 16 | 0.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        // Only rows after the first get space above them.
        outRect.top = if (position >= spanCount) verticalSpace else 0
        outRect.bottom = 0
    }
}
