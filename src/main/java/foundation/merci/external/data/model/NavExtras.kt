/*
 * Three constants with no values or behaviour attached here.
 */
package foundation.merci.external.data.model

enum class NavExtras {
    CARD,
    CUSTOMER_ACCOUNT,
    REVOKED
}
