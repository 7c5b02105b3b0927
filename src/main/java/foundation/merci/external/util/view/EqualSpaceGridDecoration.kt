/*
 * An item decoration for GridLayoutManager lists of fixed-width cells. It spreads the leftover
 * width as left insets by column and adds half the vertical spacing between rows.
 */
package foundation.merci.external.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class EqualSpaceGridDecoration(val spanCount: Int, val cellWidth: Int, val verticalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws unless the list uses a GridLayoutManager.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        // adapter position of the view
        val column = params.viewPosition

        if (column == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val equalSpace =
            if (parent.layoutManager == null) {
                24
            } else {
                val widthOfRecycler = parent.layoutManager!!.width
                val widthOfCells = cellWidth * spanCount
                val widthOfSpace = widthOfRecycler - widthOfCells
                // Example: width 1080 with 3 cells of 300 leaves 180, split over 4 gaps gives 45.
                ceil(widthOfSpace / (spanCount + 1.toDouble())).toInt()
            }

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        outRect.left = 0
        outRect.right = 0

        if (childAdapterPosition % spanCount == 0) {
            outRect.left = equalSpace
        } else {
            if (childAdapterPosition % spanCount == spanCount - 1) {
                // With 45, the last column gets (31)/2 = 15 and a middle column (63)/2 = 31.
                outRect.left = (equalSpace * .695).toInt() / 2
            } else {
                outRect.left = (equalSpace * 1.4).toInt() / 2
            }
        }

        // For single-span items, spanIndex equals the position only in the first row, so that row
        // gets no top inset.
        outRect.top = if (params.spanIndex != column) verticalSpace / 2 else 0
        outRect.bottom = verticalSpace / 2
    }
}
