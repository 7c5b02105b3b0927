/*
 * A ConstraintLayout that hands touch events it receives on itself to a ViewPager child, so swipes
 * on the surrounding layout still page. Without such a child, it falls back to its normal
 * handling.
 */
package kit.merci.marketplace.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

class CustomConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // touches on the layout are forwarded to the first ViewPager child
        for (i in 0..childCount) {
            if (getChildAt(i) is ViewPager) {
                // The ViewPager's result is returned as this layout's own, so the layout's default
                // handling is skipped.
                return getChildAt(i).onTouchEvent(event)
            }
        }

        return super.onTouchEvent(event)
    }
}
