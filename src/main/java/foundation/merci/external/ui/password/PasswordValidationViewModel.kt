/*
 * Validates a password by dispatching a ValidatePasswordEvent. The event hands back a Completable,
 * which this view model subscribes to, then maps the outcome into passwordState as SUCCESS or
 * ERROR. Each subscription is added to disposables, which onCleared clears. resetState posts null
 * so observers can drop a previous result.
 */
package foundation.merci.external.ui.password

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.ValidatePasswordEvent
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Unit

class PasswordValidationViewModel(application: Application) : AndroidViewModel(application) {

    val passwordState: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun validatePassword(pwd: String) {
        EventDispatcher.dispatchEvent(
            ValidatePasswordEvent(getApplication(), pwd) { completable: Completable ->
                completable
                    .subscribe(
                        {
                            // postValue is used because the Completable may complete off the main
                            // thread. postValue can be called from any thread.
                            passwordState.postValue(ViewState(ViewState.Status.SUCCESS))
                        },
                        {
                            MerciLogger.debug(t = it)
                            // The ERROR state carries the throwable so the UI can inspect the
                            // failure.
                            passwordState.postValue(ViewState(ViewState.Status.ERROR, null, it))
                        }
                    )
                    .addToComposite(disposables)
            })
    }

    fun resetState() {
        // Null means no pending result, so observers must handle a null value.
        passwordState.postValue(null)
    }
}
