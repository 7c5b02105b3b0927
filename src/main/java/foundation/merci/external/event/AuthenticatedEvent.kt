/*
 * Event signalling that authentication finished, carrying a context for the callbacks.
 */
package foundation.merci.external.event

import android.content.Context

internal data class AuthenticatedEvent(
    val context: Context
) : Event()
