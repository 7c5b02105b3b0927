/*
 * Base view model for marketplace purchases. A subclass builds a request body and sets the
 * service; postCreate sends that body and publishes PROCESSING, then SUCCESS or ERROR, through
 * requestVoucherData. Later, buildCheckoutStrategy combines the returned voucher, the chosen
 * amount and the stored contract. The service field is state shared with subclasses, and
 * postCreate does nothing until it is set. Subscriptions go into disposables, which onCleared
 * clears so a pending request stops being observed.
 */
package kit.merci.marketplace.v2.viewmodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.analytics.model.ParamMerchant
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.data.model.MarketPlaceCheckoutStrategy
import kit.merci.marketplace.data.network.requests.MarketPlaceTransactionCreateBody
import kit.merci.marketplace.data.remote.MarketPlaceTransactionService
import kit.merci.marketplace.utils.extensions.fromMerchant

@Suppress("TooManyFunctions")
abstract class MarketPlaceTransactionViewModel<T : MarketPlaceTransactionCreateBody> : ViewModel(), MarketPlaceTransactionViewModelProtocol<T> {

    private var contract: String? = null

    protected var service: MarketPlaceTransactionService<T>? = null

    val requestVoucherData = SingleLiveEvent<ViewState<MCIVoucher>>()
    /**
     * Pairs the chosen amount with whether the user picked it; resetAmountSelected publishes
     * (null, false) so observers can tell a programmatic reset from a user choice.
     */
    val selectedAmountData = SingleLiveEvent<Pair<MCIVoucherAmountItem?, Boolean>>()

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Reads the data of the latest voucher state, so it stays null until a state carrying a
     * voucher has been published.
     */
    val voucher: MCIVoucher? get() = requestVoucherData.value?.data
    val selectedAmount: MCIVoucherAmountItem? get() = selectedAmountData.value?.first

    fun resetAmountSelected() = onAmountSelected(null, originatedByUser = false)
    fun onAmountSelected(amount: MCIVoucherAmountItem?, originatedByUser: Boolean) {
        selectedAmountData.setValue(amount to originatedByUser)
    }

    fun onContractInformed(contract: String?) {
        this.contract = contract
    }

    /**
     * Throws IllegalArgumentException unless a voucher exists and the selected amount parses as a
     * Double; for example "25.50" gives 25.5, while "abc" or no selection fails. The contract may
     * stay null and is passed through as is.
     */
    fun buildCheckoutStrategy(): MarketPlaceCheckoutStrategy {
        val voucher = voucher ?: throw IllegalArgumentException("Voucher is null")
        val amount = selectedAmount?.amount?.toDoubleOrNull() ?: throw IllegalArgumentException("No value selected")

        return MarketPlaceCheckoutStrategy(
            transactionId = voucher.transactionId,
            amount = amount,
            contract = contract,
            merchant = ParamMerchant.fromMerchant(service?.merchant),
            checkoutStrategyType = getCheckoutStrategyType()
        )
    }

    fun postCreate(body: T?) {
        // A null body or an unset service returns silently without emitting any state.
        body ?: return
        val service = this.service ?: return

        requestVoucherData.setValue(ViewState(ViewState.Status.PROCESSING))

        // The callbacks use postValue, which LiveData accepts from any thread, and the
        // subscription is added to disposables so onCleared cancels it.
        service.postCreate(body).io()
            .subscribe({ voucher ->
                requestVoucherData.postValue(ViewState(ViewState.Status.SUCCESS, voucher))
            }) { error ->
                requestVoucherData.postValue(ViewState(ViewState.Status.ERROR, error = error))
                MerciLogger.debug(throwable = error)
            }.addToComposite(disposables)
    }

}
