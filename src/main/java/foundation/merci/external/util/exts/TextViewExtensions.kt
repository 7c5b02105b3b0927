package foundation.merci.external.util.exts

import android.graphics.Paint
import android.widget.TextView

/**
 * Draws a line through the text. The other paint flags are kept.
 */
fun TextView.addStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.removeStrikeThrough() {
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
