/*
 * Sets the spacing around each cell of a three-column grid of voucher amounts. Every cell gets
 * half the vertical gap on top. The bottom is either that half gap or bottomSpaceAtLastRow when
 * the cell counts as being on the last row. The custom value option and LARGE-style vouchers get
 * the edge margin on both sides; other cells take left and right margins from their column.
 * voucher is a public var that is read on each getItemOffsets call.
 */
package kit.merci.marketplace.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherButtonStyle
import kotlin.math.ceil
import org.jetbrains.anko.dip

internal class AmountsGridDecorator(context: Context, var voucher: MCIVoucher?,
                                    private val bottomSpaceAtLastRow: Int = context.dip(96))
    : RecyclerView.ItemDecoration() {

    /*** initialization ***/

    private var horizontalSpace = 0
    private val verticalSpace = context.dip(12)
    private val horizontalSpaceAtEdges = context.dip(24)
    private val columns = 3

    /*** overrides ***/

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val voucher = this.voucher
        // With no voucher, no position counts as the custom value option.
        val isCustomValueOption = voucher?.isCustomValueOption(position) ?: false

        // the custom value option always sits alone on the last row
        val isAtLastRowValue = when {
            isCustomValueOption ->
                true
            voucher == null ->
                false
            // When a custom option exists, only that option gets the large bottom space, even if
            // ordinary amounts also share the final row.
            voucher.hasCustomValueOption() ->
                false
            else -> {
                // Example with 7 items: totalRows = ceil(7/3) = 3. Position 6 gives currentRow
                // ceil(7/3) = 3, which is the last row, while position 5 gives ceil(6/3) = 2. With
                // no adapter the count is 0, so no row matches.
                val totalRows = ceil((parent.adapter?.itemCount ?: 0).toFloat() / columns).toInt()
                val currentRow = ceil(((position + 1).toFloat() / columns)).toInt()

                currentRow == totalRows
            }
        }

        val bottomValue = if (isAtLastRowValue)
            bottomSpaceAtLastRow
        else
            verticalSpace / 2

        val left = when {
            isCustomValueOption ->
                horizontalSpaceAtEdges
            voucher?.buttonStyle == MCIVoucherButtonStyle.LARGE ->
                horizontalSpaceAtEdges
            else ->
                when (position % columns) {
                    0 -> horizontalSpaceAtEdges
                    // With horizontalSpace at 0 and edges at 24dp, column 0 gets 24 left and 0
                    // right, column 1 gets 12 on each side, and column 2 gets 0 left and 24 right.
                    1 -> horizontalSpace / 2 + (horizontalSpaceAtEdges - horizontalSpace) / 2
                    else -> horizontalSpace / 2
                }
        }

        val right = when {
            isCustomValueOption ->
                horizontalSpaceAtEdges
            voucher?.buttonStyle == MCIVoucherButtonStyle.LARGE ->
                horizontalSpaceAtEdges
            else ->
                when (position % columns) {
                    0 -> horizontalSpace / 2
                    1 -> horizontalSpace / 2 + (horizontalSpaceAtEdges - horizontalSpace) / 2
                    else -> horizontalSpaceAtEdges
                }
        }

        outRect.set(left, verticalSpace / 2, right, bottomValue)
    }
}
