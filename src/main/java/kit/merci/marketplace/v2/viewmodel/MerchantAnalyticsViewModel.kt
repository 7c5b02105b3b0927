/*
 * Tracks which merchant is on screen and sends PRESENTED and DISMISSED analytics events as it
 * changes, including a final DISMISSED when the view model is cleared.
 */
package kit.merci.marketplace.v2.viewmodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.data.model.MCIMerchant

import kit.merci.analytics.AnalyticsDispatcher
import kit.merci.analytics.model.MCIAnalyticsStatus
import kit.merci.analytics.model.MerchantPresentationEvent
import kit.merci.analytics.model.ParamMerchant

class MerchantAnalyticsViewModel : ViewModel() {

    private var selectedMerchant: MCIMerchant? = null

    override fun onCleared() {
        super.onCleared()
        onSelectedMerchantDismissed()
    }

    fun onMerchantPresented(merchant: MCIMerchant?) {
        // The same id, including two null ids, sends no event, and this path does not dismiss the
        // previous merchant.
        if (merchant?.id == selectedMerchant?.id)
            return
        selectedMerchant = merchant
        dispatchMerchantPresentationEvent(MCIAnalyticsStatus.PRESENTED, merchant)
    }

    fun onSelectedMerchantChanged(merchant: MCIMerchant?) {
        if (merchant?.id == selectedMerchant?.id)
            return
        // Selecting B after A sends DISMISSED for A, then PRESENTED for B, and stores B.
        onSelectedMerchantDismissed()
        onMerchantPresented(merchant)
    }

    private fun onSelectedMerchantDismissed() {
        dispatchMerchantPresentationEvent(MCIAnalyticsStatus.DISMISSED, selectedMerchant)
    }

    private fun dispatchMerchantPresentationEvent(status: MCIAnalyticsStatus, merchant: MCIMerchant?) {
        // A null merchant sends nothing, so clearing with no merchant selected is silent.
        merchant ?: return
        AnalyticsDispatcher.sendMerchantPresentationEvent(
            MerchantPresentationEvent(
                status = status,
                merchant = ParamMerchant(merchant.id.orEmpty(), merchant.name)
            )
        )
    }

}
