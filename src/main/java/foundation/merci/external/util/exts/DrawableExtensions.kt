/*
 * Sets one color on a drawable by checking its concrete type, since each of the three handled
 * types stores color differently; any other drawable is left unchanged.
 */
package foundation.merci.external.util.exts

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

import androidx.annotation.ColorInt

fun Drawable.setColorCompat(@ColorInt color: Int) {
    when (val currDrawable = this) {
        is ShapeDrawable -> {
            currDrawable.paint.color = color
        }
        is GradientDrawable -> {
            // GradientDrawable takes a state list, so the color is wrapped as one that applies in
            // all states.
            currDrawable.color = ColorStateList.valueOf(color)
        }
        is ColorDrawable -> {
            currDrawable.color = color
        }
    }
}
