/*
 * The reset flow is tracked through forgotPwdAction. requestPasswordForgot posts Started, runs the
 * use case on io(), then posts Finished or Error. The fragment observes these states.
 */
package kit.merci.auth.viewmodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.arch.viewmodel.ViewModelAction.Error
import foundation.merci.external.arch.viewmodel.ViewModelAction.Finished
import foundation.merci.external.arch.viewmodel.ViewModelAction.Started
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io
import foundation.merci.external.util.exts.isValidCPF
import foundation.merci.external.util.exts.isValidEmail

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.auth.domain.CustomerUseCase

/**
 * Asks for a password reset link for a CPF and its e-mail; the link opens ResetPasswordActivity.
 */
class ForgotPasswordViewModel(private val customerUseCase: CustomerUseCase) : ViewModel() {

    /**
     * Holds each request's subscription until onCleared clears it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val forgotPwdAction: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Both must pass; the fragment uses this for the button and as a guard before sending.
     */
    fun forgotPwdIsEnabled(cpf: String, email: String): Boolean =
        cpf.isValidCPF() && email.isValidEmail()

    fun requestPasswordForgot(cpf: String, email: String) {
        // Ignores repeated taps while a request is still pending.
        if (forgotPwdAction.value is Started) return
        // Posted before the call, so the progress view appears while the request runs.
        forgotPwdAction.postValue(Started())
        customerUseCase.requestPasswordForgot(cpf, email)
            .io()
            .subscribe({
                // Once value is no longer Started, a new request is accepted again.
                forgotPwdAction.postValue(Finished())
            }, {
                MerciLogger.debug(throwable = it)
                // Carries the throwable so the fragment can show it in the error sheet.
                forgotPwdAction.postValue(Error(it))
            })
            .addToComposite(disposables)
    }
}
