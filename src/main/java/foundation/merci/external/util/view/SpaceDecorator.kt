package foundation.merci.external.util.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: widthSpaceSize pixels before the first item and after every item,
 * so the gaps between items and at both ends are equal, and heightSpaceSize pixels above and below
 * each item.
 */
class SpaceDecorator(val widthSpaceSize: Int, val heightSpaceSize: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        outRect.left = if (position == 0) widthSpaceSize else 0
        outRect.right = widthSpaceSize
        outRect.top = heightSpaceSize
        outRect.bottom = heightSpaceSize
    }
}
