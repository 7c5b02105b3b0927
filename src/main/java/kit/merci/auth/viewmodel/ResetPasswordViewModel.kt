/*
 * Checks a six-character password pair and sends it through CustomerUseCase, using the id held in
 * changePasswordId. Each stage of the request is reported to observers through the single event
 * changePwdData. changePasswordId must be set before executeChangePwdAction is called, or the call
 * does nothing. The Rx subscription is kept in disposables and cleared in onCleared.
 */
package kit.merci.auth.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.auth.data.model.ChangePwdValidation
import kit.merci.auth.domain.CustomerUseCase

class ResetPasswordViewModel(
    application: Application,
    private val customerUseCase: CustomerUseCase
) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()

    var changePasswordId: String? = null

    val changePwdData = SingleLiveEvent<Any>()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * True only when both inputs are non-blank and exactly PASSWORD_SIZE long; it does not compare
     * them, which executeChangePwdAction does.
     */
    fun changePwdIsEnabled(pwd0: String, pwd1: String): Boolean {
        return pwd0.isNotBlank() &&
                pwd0.length == PASSWORD_SIZE &&
                pwd1.isNotBlank() &&
                pwd1.length == PASSWORD_SIZE
    }

    fun executeChangePwdAction(pwd0: String, pwd1: String) {
        // Ignores repeat calls while the last posted state is PROCESSING, which stays until the
        // request posts SUCCESS or its error.
        if (changePwdData.value == ChangePwdValidation.PROCESSING) {
            return
        }

        if (changePasswordId == null) {
            return
        }

        when {
            // Only pwd0's length is tested here; a pwd1 of a different length is caught by the
            // match check below instead.
            pwd0.length < PASSWORD_SIZE -> {
                changePwdData.postValue(ChangePwdValidation.FAILED_TOO_SHORT)
            }

            pwd0 != pwd1 -> {
                changePwdData.postValue(ChangePwdValidation.FAILED_DONT_MATCHES)
            }

            else -> {
                changePwdData.postValue(ChangePwdValidation.PROCESSING)

                // The error callback posts the Throwable itself, so observers of changePwdData
                // receive either a ChangePwdValidation value or an error object.
                val disposable = customerUseCase
                    .requestPasswordForgotValidation(
                        getApplication(),
                        changePasswordId!!,
                        pwd0
                    )
                    .io()
                    .subscribe(
                        { changePwdData.postValue(ChangePwdValidation.SUCCESS) },
                        { changePwdData.postValue(it) }
                    )

                disposable.addToComposite(disposables)
            }
        }
    }

    companion object {
        private const val PASSWORD_SIZE = 6
    }
}
