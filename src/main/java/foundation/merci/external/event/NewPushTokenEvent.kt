/*
 * Event carrying a new push token, which may be null, with a context.
 */
package foundation.merci.external.event

import android.content.Context

internal data class NewPushTokenEvent(
    val context: Context,
    val token: String?
) : Event()
