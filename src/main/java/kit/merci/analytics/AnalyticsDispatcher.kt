/*
 * Fans analytics events out to a list of dispatchers held in one process-wide object. A send call
 * goes through the protocol default to notifyEvent, which walks the list in registration order.
 * Each dispatcher whose shouldNotifyEvent accepts the event then gets notifyEvent.
 * injectDispatcher adds a dispatcher only while none of type T is registered; replaceDispatcher
 * removes the first of type T, if any, before adding.
 */
package kit.merci.analytics

import kit.merci.analytics.model.MCIAnalyticsEvent
import kit.merci.analytics.model.MerchantPresentationEvent
import kit.merci.analytics.model.ModulePresentationEvent
import kit.merci.analytics.model.TransactionEvent
import kit.merci.analytics.model.UserAuthenticationEvent

object AnalyticsDispatcher : MCIAnalyticsDispatcherProtocol {

    val dispatchers: MutableList<MCIAnalyticsDispatcherProtocol> = mutableListOf<MCIAnalyticsDispatcherProtocol>()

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

    /**
     * Returns the first registered dispatcher that is a T, subclasses included, or null when none
     * matches.
     */
    inline fun <reified T : MCIAnalyticsDispatcherProtocol> getDispatcher(): T? {
        return dispatchers.filterIsInstance<T>().firstOrNull()
    }

    /**
     * Only T is checked, not the argument's own type: injectDispatcher<A>(b) adds b even when a
     * dispatcher of b's type is already registered.
     */
    inline fun <reified T : MCIAnalyticsDispatcherProtocol> injectDispatcher(dispatcher: MCIAnalyticsDispatcherProtocol) {
        val dispatcherToOverride = getDispatcher<T>()
        if (dispatcherToOverride != null) {
            throw IllegalStateException("MCIAnalyticsDispatcher already injected. Cannot override it.")
        }
        dispatchers.add(dispatcher)
    }

    inline fun <reified T : MCIAnalyticsDispatcherProtocol> replaceDispatcher(dispatcher: MCIAnalyticsDispatcherProtocol) {
        val dispatcherToReplace = getDispatcher<T>()
        if (dispatcherToReplace != null) {
            // Only the first T match is removed, and the new dispatcher is appended at the end,
            // not put in the old one's position.
            dispatchers.remove(dispatcherToReplace)
        }
        dispatchers.add(dispatcher)
    }

    override fun notifyEvent(event: MCIAnalyticsEvent) {
        dispatchers.forEach {
            // Each dispatcher's own shouldNotifyEvent filters for its channel; the protocol
            // default accepts every event.
            if (it.shouldNotifyEvent(event)) {
                it.notifyEvent(event)
            }
        }
    }
}
