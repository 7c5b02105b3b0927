/*
 * Event reporting a locked session, with a context for the callbacks.
 */
package foundation.merci.external.event

import android.content.Context

internal data class SessionLockedEvent(
    val context: Context
) : Event()
