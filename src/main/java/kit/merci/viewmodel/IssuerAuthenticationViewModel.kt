/*
 * Runs the SDK login sequence for a screen: it checks that the SDK is initialized, authenticates,
 * then loads remote data, and reports LOADING, SUCCESS or ERROR through a one-shot live event. The
 * subscription is kept in a composite that is cleared together with the ViewModel.
 */
package kit.merci.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.MerciSDK

internal class IssuerAuthenticationViewModel(
    application: Application
) : AndroidViewModel(application) {

    val authenticationData = SingleLiveEvent<ViewState<Boolean>>()

    private val disposables = CompositeDisposable()

    fun authenticateAndLoadData() {

        // Without an initialized SDK, an ERROR state is emitted at once and no request is made.
        if (!MerciSDK.isInitialized) {
            authenticationData.postValue(
                ViewState(status = ViewState.Status.ERROR, error = IllegalStateException("MerciSDK not initialized"))
            )
            return
        }

        authenticationData.value = ViewState(status = ViewState.Status.LOADING)

        val merciSdk = MerciSDK.instance
        val loginSingle: Completable = merciSdk
            .authOperator(true).andThen(Completable.defer {
                merciSdk.loadRemoteData(getApplication())
            })

        loginSingle
            .io()
            .subscribe(
                {
                    authenticationData.postValue(ViewState(status = ViewState.Status.SUCCESS))
                }, {
                    MerciLogger.debug(error = it)
                    authenticationData.postValue(ViewState(status = ViewState.Status.ERROR, error = it))
                }
            ).addToComposite(disposables)
    }

    override fun onCleared() {
        // Disposing here stops a running chain from posting state after the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
