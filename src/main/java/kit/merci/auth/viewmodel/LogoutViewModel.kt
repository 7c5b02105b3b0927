/*
 * Ends the customer's session through a remote call and reports progress on logoutState as a
 * ViewState. It posts PROCESSING when the call starts, then SUCCESS, or ERROR carrying the
 * throwable. The subscription is held in disposables, which onCleared clears.
 */
package kit.merci.auth.viewmodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.arch.viewmodel.ViewState.Status
import foundation.merci.external.data.network.exception.MCIInternalServerError
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.auth.domain.CustomerUseCase

class LogoutViewModel(private val customerUseCase: CustomerUseCase) :
    ViewModel() {

    var internalServerError: MCIInternalServerError? = null

    val logoutState: SingleLiveEvent<ViewState<Boolean>>
          by lazy { SingleLiveEvent<ViewState<Boolean>>() }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun logout() {
        logoutState.postValue(ViewState(Status.PROCESSING))
        disposables.add(
            customerUseCase.requestCustomerLogout()
                .io()
                .subscribe({
                    logoutState.postValue(ViewState(Status.SUCCESS))
                }, {
                    MerciLogger.debug(throwable = it)
                    // The throwable is logged at debug level and then passed inside the ERROR
                    // state, where observers can read it.
                    logoutState.postValue(ViewState(Status.ERROR, error = it))
                })
        )
    }
}
