package foundation.merci.external.ui.success

/**
 * Declares buttonClick, the action a success screen runs from its button.
 */
interface ISuccessFragment {
    fun buttonClick()
}
