/*
 * Holds the voucher amount the user picked and emits it as a single SingleLiveEvent value so
 * observers react to each selection.
 */
package kit.merci.marketplace.v2.viewmodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent

import kit.merci.marketplace.data.model.MCIVoucherAmountItem

class MarketPlaceAmountSelectionViewModel : ViewModel() {
    val selectedAmountData = SingleLiveEvent<MCIVoucherAmountItem>()
    fun onAmountSelected(amount: MCIVoucherAmountItem) {
        selectedAmountData.value = amount
    }
}
