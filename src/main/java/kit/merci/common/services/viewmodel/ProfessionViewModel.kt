/*
 * Fetches the profession list through ProfessionService and publishes its loading, success or
 * error state on professionAction, a plain MutableLiveData that keeps the latest state for new
 * observers. Results are observed on the Android main thread, and the subscription joins a
 * composite disposed in onCleared. profession is a mutable slot that this class itself never reads
 * or writes.
 */
package kit.merci.common.services.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.common.services.ProfessionService
import kit.merci.common.services.data.model.MCIProfession

class ProfessionViewModel(
    application: Application,
    private val professionService: ProfessionService
) : AndroidViewModel(application) {
    val professionAction = MutableLiveData<ViewState<List<MCIProfession>>>()

    var profession: MCIProfession? = null
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes any pending request so no state is posted after clearing.
        disposables.clear()
        super.onCleared()
    }

    fun requestProfession() {
        professionAction.postValue(ViewState(ViewState.Status.LOADING))
        professionService.requestProfessions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Already on the main thread here, yet postValue still defers delivery to a later
                // main-loop pass.
                professionAction.postValue(ViewState(ViewState.Status.SUCCESS, it))
            }, {
                MerciLogger.debug(throwable = it)
                professionAction.postValue(ViewState(ViewState.Status.ERROR, error = it))
            })
            .addToComposite(disposables)
    }
}
