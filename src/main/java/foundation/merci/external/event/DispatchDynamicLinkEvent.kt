/*
 * Event that forwards dynamic link data to every registered callback.
 */
package foundation.merci.external.event

import foundation.merci.external.data.model.MCIDynamicLinkData

internal data class DispatchDynamicLinkEvent(
    val data: MCIDynamicLinkData
) : Event()
