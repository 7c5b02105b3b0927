/*
 * Routes each Event to the matching FoundationEventCallback method on every callback registered in
 * FoundationEventManager. Dispatch runs synchronously on the caller's thread, in registration
 * order. With no callbacks registered, the event reaches no one.
 */
package foundation.merci.external.event

internal object EventDispatcher {
    fun dispatchEvent(event: Event) {
        // Each branch unpacks the event's fields into the callback method's arguments, so a
        // subclass without a branch reaches no callback.
        when (event) {
            is SupportRequestEvent -> {
                // map is used only to call each callback, and the list it builds is discarded.
                FoundationEventManager.eventsCallback.map {
                    it.onSupportRequested(event.activity, event.extras)
                }
            }

            is ValidatePasswordEvent -> {
                // The callback lambda is passed through unchanged, so the receiver decides when to
                // deliver its Completable.
                FoundationEventManager.eventsCallback.map {
                    it.onValidatePassword(event.context, event.password, event.callback)
                }
            }

            is SessionLockedEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onSessionLocked(event.context)
                }
            }

            is ActivateCustomerAccountEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onActivateCustomerAccount(event.activity)
                }
            }

            is ReloadWalletEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onReloadWalletRequested(event.context, event.customerAccountId)
                }
            }
            is AuthenticatedEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onAuthenticated(event.context)
                }
            }
            is NewPushTokenEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onNewPushToken(event.context, event.token)
                }
            }
            is DispatchDynamicLinkEvent -> {
                FoundationEventManager.eventsCallback.map {
                    it.onDispatchDynamicLink(event.data)
                }
            }
        }
    }
}
