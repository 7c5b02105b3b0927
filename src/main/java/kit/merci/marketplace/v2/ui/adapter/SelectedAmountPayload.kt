/*
 * A payload variant carrying one voucher amount item, which may be null.
 */
package kit.merci.marketplace.v2.ui.adapter

import kit.merci.marketplace.data.model.MCIVoucherAmountItem

internal data class SelectedAmountPayload(
    val item: MCIVoucherAmountItem?
) : ValuesPayload()
