/*
 * Declares the one inflation step that BalloonView runs from its initializer.
 */
package app.merci.merchant.taxis99.util.view

interface IBalloonView {
    fun inflate()
}
