package foundation.merci.external.util.exts

/**
 * The index itself, or null when it is negative (indexOf and indexOfFirst give -1 for "not
 * found"). Declared as a value of extension-function type so that it can be called both as
 * index.validIndex() and as validIndex(index).
 */
val validIndex: Int.() -> Int? = { takeIf { it >= 0 } }
