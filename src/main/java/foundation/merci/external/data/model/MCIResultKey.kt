/*
 * Names the kinds of result as enum constants with no extra data.
 */
package foundation.merci.external.data.model

enum class MCIResultKey {
    AMOUNT,
    BOTTOM_SHEET,
    SUCCESS,
    VAT_NUMBER,
    INT_CUSTOM_DATA
}
