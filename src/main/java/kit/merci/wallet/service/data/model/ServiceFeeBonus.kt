/*
 * Holds a service fee bonus as display strings, all nullable.
 */
package kit.merci.wallet.service.data.model

data class ServiceFeeBonus(
    val left: String?,
    val bonus: String?,
    val title: String?
)
