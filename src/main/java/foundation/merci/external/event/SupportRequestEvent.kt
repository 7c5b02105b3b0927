/*
 * Event requesting support from an activity, with optional extras that default to null.
 */
package foundation.merci.external.event

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

internal data class SupportRequestEvent(
    val activity: FragmentActivity,
    val extras: Bundle? = null
) : Event()
