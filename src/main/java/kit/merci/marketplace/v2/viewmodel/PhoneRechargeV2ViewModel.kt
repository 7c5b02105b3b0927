/*
 * Phone recharge flow built on the shared transaction base. It caches the merchant list from
 * synced home data, holds the chosen merchant, and builds the request body while installing a
 * PhoneRechargeTransactionService. It can also apply a default merchant after a one-second delay.
 * merchantData and postingMerchantData are the observable state, and postingMerchantData stays
 * true while that delayed selection is pending.
 */
package kit.merci.marketplace.v2.viewmodel

import android.location.Location

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.toMCILocation

import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.data.network.RemoteRepositoryBuilder
import kit.merci.marketplace.data.network.requests.CellphoneRechargeCreationBody
import kit.merci.marketplace.data.remote.MarketPlaceTransactionService
import kit.merci.marketplace.data.remote.PhoneRechargeTransactionService

class PhoneRechargeV2ViewModel : MarketPlaceTransactionViewModel<CellphoneRechargeCreationBody>() {

    /**
     * Cached after the first non-null lookup, so later calls ignore their category argument.
     */
    private var merchants: List<MCIMerchant>? = null

    val merchantData = SingleLiveEvent<MCIMerchant>()
    val postingMerchantData = SingleLiveEvent<Boolean>()

    override fun getCheckoutStrategyType(): CheckoutStrategyType = CheckoutStrategyType.PHONE_RECHARGE

    override fun buildService(merchant: MCIMerchant): MarketPlaceTransactionService<CellphoneRechargeCreationBody> {
        val api = RemoteRepositoryBuilder.buildServicesAPI()
        return PhoneRechargeTransactionService(api, merchant)
    }

    fun getMerchant() = merchantData.value
    fun setMerchant(merchant: MCIMerchant) = merchantData.setValue(merchant)

    fun getMerchants(category: MCIMerchantCategory?): List<MCIMerchant> {
        // Looks up merchants by the category's first subcategory in the synced home data. A null
        // home or null result returns an empty list and leaves the cache unset, so the next call
        // tries again.
        return merchants ?: (FoundationSyncManager.cacheData.value as MCICustomerHome?)
            ?.getMerchants(category?.subcategories?.firstOrNull()).also {
                merchants = it
            } ?: emptyList()
    }

    fun buildCreateTransactionBody(merchant: MCIMerchant, phone: String?, location: Location?): CellphoneRechargeCreationBody? {
        // The service is replaced before the null checks, so it points at this merchant even when
        // no body is returned; a null phone or merchant id returns null.
        service = buildService(merchant)
        return CellphoneRechargeCreationBody(
            phoneNumber = phone ?: return null,
            merchantId = merchant.id ?: return null,
            location = location?.toMCILocation()
        )
    }

    fun postDelayed(merchant: MCIMerchant) {
        postingMerchantData.setValue(true)
        Completable.timer(1, TimeUnit.SECONDS)
            .mainThread()
            .subscribe({
                // A merchant set during the wait is kept, and only an empty selection takes this
                // one. The posting flag drops on both success and error, and onCleared disposes
                // the pending timer.
                if (getMerchant() == null) merchantData.setValue(merchant)
                postingMerchantData.setValue(false)
            }) { error ->
                MerciLogger.debug(throwable = error)
                postingMerchantData.setValue(false)
            }.addToComposite(disposables)
    }

}
