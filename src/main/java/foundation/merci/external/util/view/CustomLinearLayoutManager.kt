/*
 * A LinearLayoutManager whose scrolling on both axes can be switched off at runtime through a
 * single flag that both scroll checks return.
 */
package foundation.merci.external.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager : LinearLayoutManager {
    /**
     * When false, both scroll checks report false, so touch scrolling is ignored whichever
     * orientation is used.
     */
    var scrollEnabled = true

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled
    }
}
