/*
 * Modules that ModulePresentationEvent reports, written in lowercase under the module key.
 */
package kit.merci.analytics.model

enum class MCIAnalyticsModule {
    MARKETPLACE,
    PAYMENT,
    WALLET
}
