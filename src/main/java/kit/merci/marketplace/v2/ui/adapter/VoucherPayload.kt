/*
 * A payload variant carrying a voucher, which may be null.
 */
package kit.merci.marketplace.v2.ui.adapter

import foundation.merci.external.data.model.MCIVoucher

internal data class VoucherPayload(
    val voucher: MCIVoucher?
) : ValuesPayload()
