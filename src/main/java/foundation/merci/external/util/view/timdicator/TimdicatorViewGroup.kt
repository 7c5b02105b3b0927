/*
 * Draws a row of ten small dots inside a ConstraintLayout and marks one of them as the current
 * position. Setup reads the active and inactive colors from XML attributes, adds one 6dp view for
 * each id in a fixed list, and then chains the views side by side with 3dp margins. setIndex turns
 * the previous dot back into an inactive circle and makes the chosen one an active oval twice as
 * wide. setNumberOfCircles hides the dots past the requested count. Both methods rely on the
 * children that init adds, and every constructor calls init.
 */
package foundation.merci.external.util.view.timdicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import foundation.merci.R
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.setColorCompat
import org.jetbrains.anko.dip

class TimdicatorViewGroup : ConstraintLayout {
    private var maxCirclesCount: Int = 0
    private var viewSize: Int = 0
    private var activeColor: Int = Color.WHITE
    private var inactiveColor: Int = Color.WHITE
    /**
     * Set on the first init call so that a second call adds no duplicate children.
     */
    private var initialized: Boolean = false
    /**
     * Stays null until the first accepted setIndex, so that first call has no previous dot to
     * reset.
     */
    private var currentIndex: Int? = null
    private var firstDraw: Boolean = true

    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        init(context, attrs)
    }

    private fun init(context: Context, attributeSet: AttributeSet?){
        // Returns at once if init has already run.
        if(initialized) return
        initialized = true

        // This is null when there is no AttributeSet, as with the single-argument constructor, so
        // both colors keep their white defaults.
        val attributes = attributeSet?.let { context.theme.obtainStyledAttributes(it, R.styleable.TimdicatorViewGroup, 0, 0) }
        attributes?.let {
            try {
                activeColor = it.getColor(R.styleable.TimdicatorViewGroup_active_color, Color.WHITE)
                inactiveColor = it.getColor(R.styleable.TimdicatorViewGroup_inactive_color, Color.WHITE)
            }finally {
                // Recycling in finally releases the TypedArray even if reading a color throws.
                it.recycle()
            }
        }

        if(activeColor == Color.WHITE){
            activeColor = Color.WHITE
        }

        // White counts as unset here, so an explicitly white inactive color is also replaced by
        // the gray resource.
        if(inactiveColor == Color.WHITE){
            inactiveColor = ContextCompat.getColor(context, R.color.mci_gray_600)
        }

        // The size of this list sets maxCirclesCount. The fixed ids let each view name its
        // neighbours in the constraints below.
        val bindingList = listOf(R.id.view_0,R.id.view_1,R.id.view_2,R.id.view_3,R.id.view_4,R.id.view_5,R.id.view_6,R.id.view_7,R.id.view_8,R.id.view_9)

        // Two neighbours each add this margin on the side facing the other, so adjacent dots sit 3
        // + 3 = 6dp apart.
        val dipSize = context.dip(3)
        viewSize = context.dip(6)
        maxCirclesCount = bindingList.size

        for (i in bindingList){
            val viewTim = View(context).apply {
                id = i
                background = getInactiveDrawable()
            }

            // Square 6dp views, centred vertically by constraining top and bottom to the parent.
            val layoutParams = LayoutParams(viewSize, viewSize).apply {
                bottomToBottom = PARENT_ID
                topToTop = PARENT_ID
            }

            addView(viewTim, layoutParams)
        }

        // The first and middle branches reference getChildAt(i + 1), so this loop needs at least
        // two children.
        for (i in 0 until this.childCount){
            val childView = getChildAt(i)

            var layoutParams = childView.layoutParams as LayoutParams

            //if it is the first item
            if(i == 0){
                layoutParams.startToStart = PARENT_ID
                layoutParams.endToStart = getChildAt(i+1).id
                layoutParams.marginEnd = dipSize
                // A zero gone margin means no extra gap opens on this side when the neighbour it
                // is constrained to is gone.
                layoutParams.goneEndMargin = 0
            } else if(i == childCount - 1){
                //if last item
                layoutParams.endToEnd = PARENT_ID
                layoutParams.startToEnd = getChildAt(i-1).id
                layoutParams.marginStart = dipSize
                layoutParams.goneStartMargin = 0
            } else{
                //if normal item
                layoutParams.startToEnd = getChildAt(i-1).id
                layoutParams.endToStart = getChildAt(i+1).id
                layoutParams.marginStart = dipSize
                layoutParams.marginEnd = dipSize
                layoutParams.goneEndMargin = 0
                layoutParams.goneStartMargin = 0
            }

            // Assigning the params back makes the view apply the changed constraints.
            childView.layoutParams = layoutParams

        }
    }

    fun setIndex(index: Int) {
        // With ten dots, only indexes 0 to 8 get through. For example, 9 >= 10 - 1, so it returns
        // and nothing changes.
        if(index >= maxCirclesCount - 1 || index < 0) return

        currentIndex?.let {
            getChildAt(it).apply {
                background = getInactiveDrawable()
                layoutParams = layoutParams.apply {
                    width = viewSize
                }
            }
        }

        currentIndex = index

        getChildAt(index).apply {
            background = getActiveDrawable()
            layoutParams = layoutParams.apply {
                // The active dot becomes 12dp wide against 6dp for the others.
                width = viewSize * 2
            }
        }

        // Only the first call posts a deferred requestLayout; later calls depend on the
        // layoutParams assignments above.
        if(firstDraw){
            firstDraw = false
            post { requestLayout() }
        }
    }

    fun setNumberOfCircles(numberOfCircles: Int) {
        // With ten dots, counts of 9 or more are only logged and change nothing. All ten dots stay
        // visible until an accepted call.
        if (numberOfCircles >= maxCirclesCount - 1) {
            MerciLogger.debug{ "Error: circles count reached" }
            return
        }

        val startIndex = 0
        for (i in startIndex until childCount){
            this.getChildAt(i).apply {
                // For example, numberOfCircles = 3 keeps children 0 to 2 visible and makes
                // children 3 to 9 gone.
                if(i >= numberOfCircles){
                    makeGone()
                }else{
                    makeVisible()
                }
            }
        }

    }

    /**
     * Each call loads a fresh drawable and tints it. The active state uses the oval shape and the
     * inactive state the circle.
     */
    private fun getActiveDrawable(): Drawable? = context?.let {
        ContextCompat.getDrawable(it, R.drawable.oval_timdicator)?.apply {
            setColorCompat(activeColor)
        }
    }

    private fun getInactiveDrawable(): Drawable? = context?.let {
        ContextCompat.getDrawable(it, R.drawable.circle_timdicator)?.apply {
            setColorCompat(inactiveColor)
        }
    }
}
