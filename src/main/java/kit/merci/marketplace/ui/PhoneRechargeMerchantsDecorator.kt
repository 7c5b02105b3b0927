package kit.merci.marketplace.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.dip

class PhoneRechargeMerchantsDecorator(
    context: Context,
    private val screenWidth: Int
) : RecyclerView.ItemDecoration() {

    private val verticalSpace = context.dip(24)
    private val horizontalSpaceAtEdges = context.dip(24)
    private val itemWidth = context.dip(72)

    /**
     * Splits the width left over after the edges and three items into two gaps. At 3x density on
     * 1080 px: 1080 - (144 + 648) = 288, so each gap is 144 and each neighbour gets 72. It goes
     * negative on screens narrower than that.
     */
    private val horizontalSpaceBtwItems by lazy {
        val spaceUsed = horizontalSpaceAtEdges * 2 + itemWidth * 3
        val freeLeftSpace = screenWidth - spaceUsed
        freeLeftSpace / 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // The spacing between items in a row will always be distributed as
        // displayed below:
        //           item1   --   item2   --   item3 --
        //           0     \/2     1       \/2     2
        //
        // So, for the first item in a row, we assign a left margin equal to
        // horizontalSpaceAtEdges, for the second item in a row, we will
        // assign a left margin equal to half of horizontalSpaceBtwItems and
        // for the last item in a row, we will assign a right margin equal to
        // horizontalSpaceAtEdges.
        // For vertical spacing, we assign verticalSpace as the bottom margin
        // only.
        val positionIndexInRow = parent.getChildAdapterPosition(view) % 3

        // The layout assumes exactly three columns. A NO_POSITION child (-1) gives -1 % 3 = -1, so
        // it falls into the else branch like a third item.
        val viewLeftMargin = when (positionIndexInRow) {
            0 -> horizontalSpaceAtEdges // #0
            1 -> horizontalSpaceBtwItems / 2 // #1
            else -> horizontalSpaceBtwItems / 2 // #2
        }
        val viewRightMargin = when (positionIndexInRow) {
            0 -> horizontalSpaceBtwItems / 2 // #0
            1 -> horizontalSpaceBtwItems / 2 // #1
            else -> horizontalSpaceAtEdges // #2
        }
        outRect.set(viewLeftMargin, 0, viewRightMargin, verticalSpace)
    }
}
