/*
 * Loads the ride transaction history as soon as the view model is created and exposes it through
 * historyAction as LOADING followed by SUCCESS carrying the list, or ERROR carrying the failure.
 */
package app.merci.merchant.taxis99.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.domain.RideUseCases

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import foundation.merci.external.arch.viewmodel.ViewState.Status.LOADING
import foundation.merci.external.arch.viewmodel.ViewState.Status.SUCCESS
import foundation.merci.external.util.exts.addToComposite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TransactionHistoryViewModel(private val rideUseCases: RideUseCases) : ViewModel() {

    val historyAction: MutableLiveData<ViewState<List<Transaction>>> = MutableLiveData()
    val anyData: MutableLiveData<Any> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * History is fetched once per instance; nothing in this class reloads it.
     */
    init {
        loadHistory()
    }

    override fun onCleared() {
        // Clearing the composite stops a fetch still in progress, so its result is not posted
        // after the screen is gone.
        disposables.clear()
        super.onCleared()
    }

    private fun loadHistory() {
        historyAction.postValue(ViewState(LOADING))
        val disposable = rideUseCases.fetchHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                historyAction.postValue(ViewState(SUCCESS, list))
            }, { error ->
                historyAction.postValue(ViewState(ERROR, error = error))
            })

        disposable.addToComposite(disposables)
    }

    fun onTransactionSelected(transaction: Transaction) {
        // A receipt counts as present only when it is non-null and holds at least one
        // non-whitespace character.
        val hasReceipt = !transaction.receipt.isNullOrBlank()
        if (hasReceipt) {
        }
    }
}
