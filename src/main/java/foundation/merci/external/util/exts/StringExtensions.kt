package foundation.merci.external.util.exts

/**
 * The number in the text as a Double, or null when the text is not a number.
 */
fun String.getD(): Double? = toDoubleOrNull()
