/*
 * Callback that receives the value each time CustomColorDrawable's setAlpha runs.
 */
package kit.merci.marketplace.ui

interface CustomColorDrawableDelegate {

    fun onAlphaSet(alpha: Int)
}
