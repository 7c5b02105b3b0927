/*
 * Sets how many columns each grid cell spans. A cell takes 3 (a full row in the fragment's
 * 3-column grid) if it is the custom-value option or the voucher uses large buttons. Otherwise it
 * takes 1, including when the voucher is null.
 */
package kit.merci.marketplace.v2.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherButtonStyle

internal class GridSpanSizeLookup(var voucher: MCIVoucher?) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        val isCustom = voucher?.isCustomValueOption(position) == true
        val isVoucherHasLargeButtons =
            voucher?.buttonStyle == MCIVoucherButtonStyle.LARGE

        return if (isCustom || isVoucherHasLargeButtons) {
            3
        } else {
            1
        }
    }
}
