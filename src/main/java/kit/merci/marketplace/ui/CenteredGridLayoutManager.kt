/*
 * A GridLayoutManager that centres its content by reporting equal left and right padding when the
 * measuredWidth it holds is wider than the estimated content. measuredWidth is only set by the
 * RecyclerView constructor; with the other constructors it stays 0, and the inherited padding is
 * used.
 */
package kit.merci.marketplace.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CenteredGridLayoutManager : GridLayoutManager {

    var measuredWidth = 0

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, spanCount: Int, recyclerView: RecyclerView)
            : super(context, spanCount) {
        // Read once here, so if the RecyclerView has not been measured yet, the value is 0.
        this.measuredWidth = recyclerView.measuredWidth
    }

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)

    override fun getPaddingLeft(): Int {
        val cellWidth = spanCount * 231

        return if (cellWidth >= measuredWidth) {
             super.getPaddingLeft()

        } else {
            ((measuredWidth / (spanCount.toFloat() + 1) - cellWidth / (spanCount.toFloat() + 1))).roundToInt()
        }
    }

    override fun getPaddingRight(): Int {
        return getPaddingLeft()
    }
}
