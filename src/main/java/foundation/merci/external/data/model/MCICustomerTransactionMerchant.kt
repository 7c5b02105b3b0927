/*
 * Holds the merchant of a customer transaction; any field may be null.
 */
package foundation.merci.external.data.model

data class MCICustomerTransactionMerchant(
    val id: String?,
    val name: String?,
    val icon: String?
)
