/*
 * Names the kinds of request as enum constants with no extra data.
 */
package foundation.merci.external.data.model

enum class MCIRequestKey {
    SELECT_AMOUNT,
    SUPPORT,
    VAT_NUMBER
}
