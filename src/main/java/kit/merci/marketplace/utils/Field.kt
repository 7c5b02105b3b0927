package kit.merci.marketplace.utils

/**
 * A field that can be checked
 */
enum class Field { NONE, PHONE }
