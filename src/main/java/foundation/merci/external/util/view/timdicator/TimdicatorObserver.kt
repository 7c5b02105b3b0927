/*
 * Callback contract that receives a new current page index.
 */
package foundation.merci.external.util.view.timdicator

interface TimdicatorObserver {
    fun onCurrentPageChanged(index: Int)
}
