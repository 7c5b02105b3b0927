/*
 * Forwards analytics events to an app-supplied AnalyticsCallback as an event name plus a parameter
 * map. The four send methods and shouldNotifyEvent defer to the protocol defaults, so each event
 * type passes through the default filter and reaches notifyEvent.
 */
package kit.merci

import kit.merci.analytics.AnalyticsCallback
import kit.merci.analytics.MCIAnalyticsDispatcherProtocol
import kit.merci.analytics.model.MCIAnalyticsEvent
import kit.merci.analytics.model.MerchantPresentationEvent
import kit.merci.analytics.model.ModulePresentationEvent
import kit.merci.analytics.model.TransactionEvent
import kit.merci.analytics.model.UserAuthenticationEvent

class MCISdkAnalyticsDispatcher(private var callback: AnalyticsCallback?) :
    MCIAnalyticsDispatcherProtocol {
    override fun sendMerchantPresentationEvent(event: MerchantPresentationEvent) {
        super.sendMerchantPresentationEvent(event)
    }

    override fun sendModulePresentationEvent(event: ModulePresentationEvent) {
        super.sendModulePresentationEvent(event)
    }

    override fun sendTransactionEvent(event: TransactionEvent) {
        super.sendTransactionEvent(event)
    }

    override fun sendUserAuthenticationEvent(event: UserAuthenticationEvent) {
        super.sendUserAuthenticationEvent(event)
    }

    override fun shouldNotifyEvent(event: MCIAnalyticsEvent): Boolean {
        return super.shouldNotifyEvent(event)
    }

    override fun notifyEvent(event: MCIAnalyticsEvent) {
        // With a null callback the event is dropped without error; otherwise the callback gets
        // event.name and event.toMap() as its parameters.
        callback?.onEvent(event.name, event.toMap())
    }
}
