/*
 * Invoice states; without SerializedName, Gson matches the exact constant names.
 */
package kit.merci.wallet.service.data.model

enum class InvoiceStatus {
    OPEN,
    CLOSED,
    DELAYED,
    PAID,
    UNKNOWN
}
