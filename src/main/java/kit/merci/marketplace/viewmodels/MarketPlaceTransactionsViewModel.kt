/*
 * Backs a marketplace transaction history screen. It picks a voucher or recharge request from a
 * service type, runs it off the main thread and publishes LOADING, then SUCCESS or ERROR, through
 * transactionsState. The SUCCESS list mixes transactions with date headers. Subscriptions are held
 * in a CompositeDisposable that is cleared when the ViewModel is cleared. getMerchantOfTransaction
 * resolves the merchant behind a transaction, using the synced cache for phone recharges.
 */
package kit.merci.marketplace.viewmodels

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.checkout.CheckoutModule
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Calendar

import kit.merci.marketplace.domain.RechargeUseCase
import kit.merci.marketplace.domain.VoucherUseCase

class MarketPlaceTransactionsViewModel(
        private val voucherUseCase: VoucherUseCase,
        private val rechargeUseCase: RechargeUseCase
) : ViewModel() {

    /**
     * Carries a list of Any because the success data interleaves Date section headers with
     * MCIVoucherTransaction items.
     */
    val transactionsState = SingleLiveEvent<ViewState<List<Any>>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes pending requests so their callbacks stop posting once the screen's ViewModel is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns null when the type is null or unsupported, or when a TV, voucher or Uber type has no
     * merchant id. Cellphone recharges need no merchant.
     */
    private fun getTransactionsOperator(merchant: MCIMerchant?,
                                        serviceType: MCIMerchantServiceType?): Single<List<MCIVoucherTransaction>>? {

        return when (serviceType) {
            MCIMerchantServiceType.CELLPHONE_RECHARGE -> rechargeUseCase.requestPhoneRechargeTransactions()
            MCIMerchantServiceType.TV_RECHARGE -> {
                val id = merchant?.id ?: return null
                rechargeUseCase.requestTVRechargeTransactions(id)
            }
            MCIMerchantServiceType.VOUCHER, MCIMerchantServiceType.UBER -> {
                val id = merchant?.id ?: return null
                voucherUseCase.requestVoucherTransactions(id)
            }
            else -> null
        }

    }

    fun requestTransactions(merchant: MCIMerchant?,
                            serviceType: MCIMerchantServiceType?) {

        // An explicit serviceType wins over the merchant's own, so a caller can override it.
        val type = serviceType ?: merchant?.serviceType
        // With no operator, nothing is posted, not even LOADING.
        val transactionsOperator = getTransactionsOperator(merchant, type) ?: return

        transactionsState.value = ViewState(status = ViewState.Status.LOADING)

        val disposable = transactionsOperator.io()
                .subscribe(
                        { items ->
                            val result = arrayListOf<Any>()
                            // Holds the month-and-year key of the last dated item. Undated items
                            // leave it unchanged, so they never split a section.
                            var seccion: String? = null
                            val calendar = Calendar.getInstance()
                            items.forEach {
                                val date = it.createdAt
                                if (date == null) {
                                    result.add(it)
                                    return@forEach
                                }

                                // A date is inserted as a section header whenever month/year changes
                                calendar.time = date
                                // The key joins the zero-based month index with the year, so
                                // January and February of one year get different keys. Only
                                // consecutive items are compared, so an unsorted list can repeat a
                                // month as a second section.
                                val auxSeccion = ("" + calendar[Calendar.MONTH]) +
                                        calendar[Calendar.YEAR]

                                if (auxSeccion != seccion) {
                                    seccion = auxSeccion
                                    // The header is the first dated transaction's own Date, placed
                                    // just before it.
                                    result.add(date)
                                }
                                result.add(it)
                            }

                            transactionsState.postValue(ViewState(status = ViewState.Status.SUCCESS, data = result))
                        },
                        { e ->
                            MerciLogger.debug(exception = e)
                            // Unauthorized errors are logged but not posted, so the state stays at
                            // LOADING for that request.
                            if (MerciHttpException.getErrorType(e) != MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED) {
                                transactionsState.postValue(ViewState(status = ViewState.Status.ERROR, error = e))
                            }
                        }
                )

        disposable.addToComposite(disposables)

    }

    fun getMerchantOfTransaction(sourceMerchant: MCIMerchant?,
                                 transaction: MCIVoucherTransaction): MCIMerchant? {

        var merchant = sourceMerchant

        // Only phone recharges are looked up again. Every other checkout mode returns
        // sourceMerchant unchanged.
        when(transaction.checkoutMode()) {
            CheckoutModule.PHONE_RECHARGE -> {
                // Returns null when the synced home data is not loaded yet, even if sourceMerchant
                // was given.
                val home = FoundationSyncManager.cacheData.value ?: return null
                merchant = home.getMerchant(transaction.merchantId)
            }
            else -> {

            }
        }

        return merchant
    }
}
