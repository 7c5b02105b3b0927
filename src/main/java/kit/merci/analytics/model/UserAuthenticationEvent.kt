/*
 * Authentication event whose map holds only the base timestamp and status.
 */
package kit.merci.analytics.model

class UserAuthenticationEvent(
    name: String = "MerciSDK_UserAuthenticationNotification",
    status: MCIAnalyticsStatus
) : MCIAnalyticsEvent(
    name = name,
    status = status
)
