/*
 * Base class for analytics events. Each event holds a name, a status and a millisecond timestamp
 * string taken when it is built, and subclasses add their own keys to the shared map.
 */
package kit.merci.analytics.model

abstract class MCIAnalyticsEvent(
    val name: String,
    val timestamp: String = System.currentTimeMillis().toString(),
    val status: MCIAnalyticsStatus
) {
    /**
     * The name is not put in the map, and the status is lowercased, so COMPLETED becomes
     * "completed".
     */
    open fun toMap(): Map<String, Any> = mapOf(
        TIMESTAMP to timestamp,
        STATUS to status.name.lowercase()
    )

    companion object {
        const val TIMESTAMP = "timestamp"
        const val STATUS = "status"
        const val MODULE = "module"
        const val MERCHANT = "merchant"
        const val AMOUNT = "amount"
    }
}
