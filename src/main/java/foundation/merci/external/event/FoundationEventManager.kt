/*
 * Holds the shared list of callbacks that EventDispatcher notifies.
 */
package foundation.merci.external.event

import androidx.lifecycle.LifecycleObserver

internal object FoundationEventManager : LifecycleObserver {

    val eventsCallback: MutableList<FoundationEventCallback> = ArrayList()

    /**
     * As a member extension, this is callable only within this object's scope, and it skips
     * callbacks already present by equality.
     */
    fun FoundationEventCallback.registerEventCallback() {
        if (!eventsCallback.contains(this)) {
            eventsCallback.add(this)
        }
    }
}
