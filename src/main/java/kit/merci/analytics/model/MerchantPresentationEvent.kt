/*
 * Merchant event whose map nests the merchant's id and name under the merchant key, next to the
 * base timestamp and status.
 */
package kit.merci.analytics.model

class MerchantPresentationEvent(
    name: String = "MerciSDK_MerchantPresentationNotification",
    status: MCIAnalyticsStatus,
    private val merchant: ParamMerchant
) : MCIAnalyticsEvent(
    name = name,
    status = status
) {

    override fun toMap(): Map<String, Any> = super.toMap().toMutableMap().also {
        it[MERCHANT] = merchant.toMap()
    }.toMap()
}
