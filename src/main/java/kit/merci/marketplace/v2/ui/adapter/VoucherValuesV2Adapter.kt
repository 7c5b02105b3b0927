/*
 * Shows a voucher's amount options as grid cells and marks the one currently selected. The init
 * block fills the list from the voucher through reload(VoucherPayload), and a tap on either button
 * of a cell goes to the Delegate. Selection comes back in later through
 * reload(SelectedAmountPayload), which rebinds only the old and new rows with that payload. The
 * three-argument onBindViewHolder then updates just their selection state instead of doing a full
 * bind.
 */
package kit.merci.marketplace.v2.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.util.exts.validIndex
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.databinding.MciCellVoucherValueV2Binding

class VoucherValuesV2Adapter(
    private val delegate: Delegate,
    private var selectedItem: MCIVoucherAmountItem?,
    voucher: MCIVoucher?
) : ListAdapter<MCIVoucherAmountItem, VoucherValueV2ViewHolder>(VoucherItemDiffCallback) {

    init {
        reload(VoucherPayload(voucher))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherValueV2ViewHolder {
        val binding = MciCellVoucherValueV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val holder = VoucherValueV2ViewHolder(binding)

        // Both buttons report the same item, so a tap anywhere on the cell selects it.
        val buttons = listOf(binding.mainButton, binding.typeValueButton)
        for (button in buttons)
            button.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created,
                // because a recycled holder shows different rows over time.
                delegate.onVoucherAmountItemSelected(getItem(holder.bindingAdapterPosition))
            }

        return holder
    }

    override fun onBindViewHolder(vh: VoucherValueV2ViewHolder, position: Int) {
        getItem(position).let { item ->
            vh.bind(item, shouldShowAsSelected(item))
        }
    }

    override fun onBindViewHolder(
        vh: VoucherValueV2ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; the base implementation sends it to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(vh, position, payloads)
            return
        }

        val item = getItem(position)
        vh.bindSelection(shouldShowAsSelected(item))
    }

    fun reload(payload: ValuesPayload) {
        when (payload) {
            is VoucherPayload -> {
                submitList(MCIVoucherAmountItem.buildList(payload.voucher))
            }
            is SelectedAmountPayload -> {
                // Collects the previously selected row and the newly selected row, so the old one
                // is cleared and the new one is marked. If the same item is picked again, its
                // index is added and notified twice.
                val toUpdate = mutableListOf<Int>()

                selectedItem?.let {
                    val index = currentList.indexOf(it)
                    validIndex(index)?.let { toUpdate += it }
                }

                payload.item?.let { amountData ->
                    val index = currentList.indexOf(amountData)
                    validIndex(index)?.let { toUpdate += it }
                }

                // This is set before notifying so that the partial rebinds read the new selection
                // through shouldShowAsSelected.
                selectedItem = payload.item

                for (index in toUpdate){
                    notifyItemChanged(index, payload)
                }

            }
        }
    }

    private fun shouldShowAsSelected(item: MCIVoucherAmountItem) : Boolean {
        // Range items never appear selected, even when they match selectedItem.
        return VoucherItemDiffCallback.isSame(item, selectedItem) && !item.isRange
    }

    interface Delegate {
        fun onVoucherAmountItemSelected(item: MCIVoucherAmountItem)
    }
}
