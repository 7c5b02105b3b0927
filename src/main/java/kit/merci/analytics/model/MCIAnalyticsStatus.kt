/*
 * Event statuses, which MCIAnalyticsEvent.toMap writes in lowercase under the status key.
 */
package kit.merci.analytics.model

enum class MCIAnalyticsStatus {
    AUTHENTICATED,
    REVOKED,
    PRESENTED,
    DISMISSED,
    STARTED,
    CANCELED,
    FAILED,
    COMPLETED
}
