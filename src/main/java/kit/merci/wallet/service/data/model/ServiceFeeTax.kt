/*
 * Holds a service fee tax amount and title as nullable strings.
 */
package kit.merci.wallet.service.data.model

data class ServiceFeeTax(
    val amount: String?,
    val title: String?
)
