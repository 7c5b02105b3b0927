/*
 * Named keys, one per value such as a title, URL or transaction.
 */
package kit.merci.marketplace.utils

enum class Extras {
    TITLE_RES_ID,
    URL,
    LOAD_IMMEDIATELY,
    COMING_FROM_HISTORY,
    TRANSACTION
}
