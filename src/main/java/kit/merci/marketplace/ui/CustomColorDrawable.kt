/*
 * A ColorDrawable that reports every alpha change to an optional delegate before applying it, so
 * observers can follow fades.
 */
package kit.merci.marketplace.ui

import android.graphics.drawable.ColorDrawable

internal class CustomColorDrawable : ColorDrawable() {

    var delegate: CustomColorDrawableDelegate? = null

    override fun setAlpha(alpha: Int) {
        delegate?.onAlphaSet(alpha)
        super.setAlpha(alpha)
    }
}
