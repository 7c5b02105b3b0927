/*
 * Loads the customer home data through FoundationSyncManager and reports it as a ViewState in
 * homeData. LOADING is set straight away, followed by SUCCESS with the result or ERROR with the
 * throwable. The subscription goes into a CompositeDisposable that onCleared clears, so no state
 * is posted once the view model is destroyed.
 */
package foundation.merci.external.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OfflineServerViewModel(application: Application) : AndroidViewModel(application) {

    val homeData: SingleLiveEvent<ViewState<MCICustomerHome>> = SingleLiveEvent<ViewState<MCICustomerHome>>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun loadHome() {
        // A direct value assignment must run on the main thread. The callbacks below use postValue
        // because they may arrive on another thread.
        homeData.value = ViewState(ViewState.Status.LOADING)

        FoundationSyncManager.loadHomeOperator(getApplication())
            .subscribe({
                homeData.postValue(ViewState(ViewState.Status.SUCCESS, it))
            }, {
                homeData.postValue(ViewState(ViewState.Status.ERROR, error = it))
                MerciLogger.debug(t = it)
            }).addToComposite(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
