/*
 * Builds the two marketplace ViewModels with their use cases. Each create call builds a fresh
 * services API, and the transactions ViewModel's voucher and recharge repositories share that one
 * instance. Any other requested class throws IllegalArgumentException.
 */
package kit.merci.marketplace.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory

import kit.merci.marketplace.data.network.RemoteRepositoryBuilder
import kit.merci.marketplace.data.remote.RechargeRemoteRepository
import kit.merci.marketplace.data.remote.VoucherRemoteRepository
import kit.merci.marketplace.domain.MerchantUseCase
import kit.merci.marketplace.domain.RechargeUseCase
import kit.merci.marketplace.domain.VoucherUseCase

class ViewModelFactory(application: Application) : BaseViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is built on every create call, including calls that end up making
        // MerchantViewModel.
        val servicesAPI = RemoteRepositoryBuilder.buildServicesAPI()
        return when {
            // isAssignableFrom also matches when the requested class is a supertype of
            // MerchantViewModel. The unchecked cast to T relies on that check.
            modelClass.isAssignableFrom(MerchantViewModel::class.java) ->
                MerchantViewModel(MerchantUseCase.newInstance() ) as T

            modelClass.isAssignableFrom(MarketPlaceTransactionsViewModel::class.java)   ->
                MarketPlaceTransactionsViewModel(
                    VoucherUseCase(VoucherRemoteRepository(servicesAPI)),
                    RechargeUseCase(RechargeRemoteRepository(servicesAPI))
                ) as T

            else -> throw IllegalArgumentException("ViewModel Class not found!!.")
        }
    }
}
