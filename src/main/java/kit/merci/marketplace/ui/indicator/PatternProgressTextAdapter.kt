package kit.merci.marketplace.ui.indicator

/**
 * Adapter used in the indicator to apply a pattern
 */
class PatternProgressTextAdapter(
    private val pattern: String
) : CircularProgressIndicator.ProgressTextAdapter {
    /**
     * The pattern must take one Double. "%.0f" turns 42.0 into "42", using the default locale.
     */
    override fun formatText(currentProgress: Double): String =
        String.format(pattern, currentProgress)
}
