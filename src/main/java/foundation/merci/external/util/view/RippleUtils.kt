/*
 * Builds ripple drawables for touch feedback. The pressed color tints the ripple, and an oval
 * ShapeDrawable in the normal color is its mask, so the ripple is clipped to an oval.
 */
package foundation.merci.external.util.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape

object RippleUtils {
    /**
     * The null content layer means only the ripple itself is drawn, bounded by the mask.
     */
    fun getAdaptiveRippleDrawable(
        normalColor: Int,
        pressedColor: Int,
    ): Drawable = RippleDrawable(ColorStateList.valueOf(pressedColor), null, getRippleMask(normalColor))

    private fun getRippleMask(color: Int): Drawable {
        val shape = OvalShape()
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    private fun getStateListDrawable(
        normalColor: Int,
        pressedColor: Int,
    ): StateListDrawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressedColor))
        states.addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(pressedColor))
        states.addState(
            intArrayOf(
                android.R.attr.state_activated,
            ),
            ColorDrawable(pressedColor),
        )
        // The empty state set matches any state. StateListDrawable uses the first entry that
        // matches, so this fallback must come last or it would hide the pressed, focused and
        // activated colors.
        states.addState(intArrayOf(), ColorDrawable(normalColor))
        return states
    }
}
