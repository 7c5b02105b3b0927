package kit.merci.analytics

import kit.merci.analytics.model.MCIAnalyticsEvent
import kit.merci.analytics.model.MerchantPresentationEvent
import kit.merci.analytics.model.ModulePresentationEvent
import kit.merci.analytics.model.TransactionEvent
import kit.merci.analytics.model.UserAuthenticationEvent

/**
 * Protocol responsible for dispatching analytics events to specific channels.
 *
 * It needs to be implemented to ensure events are spread to the appropriated channels.
 *
 * **What does it mean?**
 * With the default implementation, all events will only be
 * spread through `notifyEvent(....)` function. However, there is the `shouldNotifyEvent(...)`
 * function too. It should be overriden to target the specific event types to send.
 */
interface MCIAnalyticsDispatcherProtocol {

    /** Triggered everytime a new MerchantPresentation event happens.
    For example, it might be used to add Firebase Analytics. */
    fun sendMerchantPresentationEvent(event: MerchantPresentationEvent) {
        // Every default send ends in notifyEvent. A send override that does not call super
        // bypasses notifyEvent for that event type. These defaults never consult
        // shouldNotifyEvent; filtering happens only where a caller checks it, as
        // AnalyticsDispatcher does.
        notifyEvent(event)
    }

    /** Triggered everytime a new ModulePresentation event happens.
    For example, it might be used to add Firebase Analytics. */
    fun sendModulePresentationEvent(event: ModulePresentationEvent) {
        notifyEvent(event)
    }

    /** Triggered everytime a new Transaction event happens.
    For example, it might be used to add Firebase Analytics. */
    fun sendTransactionEvent(event: TransactionEvent) {
        notifyEvent(event)
    }

    /** Triggered everytime a new UserAuthentication event happens.
    For example, it might be used to add Firebase Analytics. */
    fun sendUserAuthenticationEvent(event: UserAuthenticationEvent) {
        notifyEvent(event)
    }

    /** What it is expected to do is..
    based on the event type, send to a specific channel.
     */
    fun notifyEvent(event: MCIAnalyticsEvent)

    /**
     * Override this method to specify whether an event should be notified for a given channel or not.
     */
    fun shouldNotifyEvent(event: MCIAnalyticsEvent) = true
}
