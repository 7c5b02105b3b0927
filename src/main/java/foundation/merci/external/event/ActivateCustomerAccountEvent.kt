/*
 * Event telling callbacks to activate a customer account from an activity.
 */
package foundation.merci.external.event

import androidx.fragment.app.FragmentActivity

internal data class ActivateCustomerAccountEvent(
    val activity: FragmentActivity
) : Event()
