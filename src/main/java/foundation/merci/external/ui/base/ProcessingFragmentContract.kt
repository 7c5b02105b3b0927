/*
 * Declares the hook a processing sheet uses to subscribe to events.
 */
package foundation.merci.external.ui.base

interface ProcessingFragmentContract {

    fun observeViewModel()

}
