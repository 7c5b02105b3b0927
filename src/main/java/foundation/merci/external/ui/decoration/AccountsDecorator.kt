/*
 * Sets horizontal gaps around each item of a RecyclerView according to its position and the
 * current page index reported by the delegate. Gaps are 24 dp between items and 48 dp at the outer
 * ends, converted to pixels once at construction. Vertical offsets stay zero.
 */
package foundation.merci.external.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

class AccountsDecorator(context: Context, private val delegate: Delegate): RecyclerView.ItemDecoration() {

    /**
     * Kept as Double so that half gaps are computed before truncation, for example 63 px halves to
     * 31.5 and is set as 31.
     */
    private val horizontalSpace = context.dip(24).toDouble()
    private val horizontalSpaceAtEdges = context.dip(48).toDouble()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        val lastIndex = itemCount - 1

        // A page of -1 counts as page 0 when items exist. With an empty adapter the method
        // returns, leaving the offsets from super.
        val currentPage = when (val refCurrentPage = delegate.currentPage) {

            -1 -> if (itemCount > 0) 0 else return

            else -> refCurrentPage
        }

        val isFirstPage = (currentPage == 0)
        val isLastPage = (currentPage == lastIndex)

        val position = parent.getChildAdapterPosition(view)
        val isFirst = (position == 0)
        val isLast = (position == lastIndex)

        // Example with 4 items on page 0: item 0 gets 48 dp left and 0 right, item 1 gets 24 dp
        // left and 12 right, item 2 gets 12 on each side, and item 3 gets 12 left and 48 right.
        val left = when {
            (isFirst) -> horizontalSpaceAtEdges
            (isLast && isLastPage) -> 0.0
            (isFirstPage && (position == 1)) -> horizontalSpace
            else -> horizontalSpace * 0.5
        }

        // On the last page the pattern mirrors: the last item loses its left gap and the item
        // before it gets a full 24 dp on its right.
        val right = when {
            (isFirst && isFirstPage) -> 0.0
            (isLast) -> horizontalSpaceAtEdges
            (isLastPage && position == (lastIndex - 1)) -> horizontalSpace
            else -> horizontalSpace * 0.5
        }

        outRect.set(
                left.toInt(),
                0,
                right.toInt(),
                0
        )
    }

    interface Delegate {
        val currentPage: Int
    }
}
