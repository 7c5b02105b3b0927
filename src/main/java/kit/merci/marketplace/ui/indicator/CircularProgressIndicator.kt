package kit.merci.marketplace.ui.indicator

/**
 * Circular progress indicator. Only its text adapter contract is used so far.
 */
class CircularProgressIndicator {

    /**
     * Turns the current progress into the text shown inside the indicator.
     */
    interface ProgressTextAdapter {
        fun formatText(currentProgress: Double): String
    }
}
