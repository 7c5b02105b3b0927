/*
 * Module event whose map adds the lowercased module name, for example "wallet", to the base
 * timestamp and status.
 */
package kit.merci.analytics.model

class ModulePresentationEvent(
    name: String = "MerciSDK_ModulePresentationNotification",
    status: MCIAnalyticsStatus,
    private val module: MCIAnalyticsModule
) : MCIAnalyticsEvent(
    name = name,
    status = status
) {

    override fun toMap(): Map<String, Any> = super.toMap().toMutableMap().also {
        it[MODULE] = module.name.lowercase()
    }.toMap()
}
