/*
 * Holds a session's token, VAT number and customer, with userVatNumber resolving one number.
 */
package foundation.merci.external.data.model

open class Session constructor(
    val token: String? = null,
    val vatNumber: String? = null,
    val customer: Customer? = null
) {
    /**
     * Prefers vatNumber, then customer's cpf, and yields null when both are missing.
     */
    val userVatNumber: String? get() = vatNumber ?: customer?.cpf
}
