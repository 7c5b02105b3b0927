/*
 * Transaction event whose map adds the raw Double amount and the nested merchant map to the base
 * timestamp and status.
 */
package kit.merci.analytics.model

class TransactionEvent(
    name: String = "MerciSDK_TransactionNotification",
    status: MCIAnalyticsStatus,
    private val merchant: ParamMerchant,
    private val amount: Double
) : MCIAnalyticsEvent(
    name = name,
    status = status
) {

    override fun toMap(): Map<String, Any> = super.toMap().toMutableMap().also {
        it[AMOUNT] = amount
        it[MERCHANT] = merchant.toMap()
    }.toMap()
}
