/*
 * Creates the marketplace v2 view models by matching the requested class. Some constructors
 * receive the application and the rest take no arguments.
 */
package kit.merci.marketplace.v2.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory

class MarketPlaceV2ViewModelFactory(application: Application) : BaseViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(VoucherV2ViewModel::class.java) -> VoucherV2ViewModel()
        modelClass.isAssignableFrom(PhoneRechargeV2ViewModel::class.java) -> PhoneRechargeV2ViewModel()

        modelClass.isAssignableFrom(MarketPlaceCustomValueViewModel::class.java) -> MarketPlaceCustomValueViewModel(application)
        modelClass.isAssignableFrom(MarketPlaceAuthViewModel::class.java) -> MarketPlaceAuthViewModel(application)
        modelClass.isAssignableFrom(MarketPlacePhoneNumberViewModel::class.java) -> MarketPlacePhoneNumberViewModel(application)
        modelClass.isAssignableFrom(MarketPlaceAmountSelectionViewModel::class.java) -> MarketPlaceAmountSelectionViewModel()
        modelClass.isAssignableFrom(MarketPlaceVatNumberViewModel::class.java) -> MarketPlaceVatNumberViewModel(application)

        modelClass.isAssignableFrom(MerchantAnalyticsViewModel::class.java) -> MerchantAnalyticsViewModel()

        else -> throw IllegalArgumentException("ViewModel Class not found!!.")
    } as T

}
