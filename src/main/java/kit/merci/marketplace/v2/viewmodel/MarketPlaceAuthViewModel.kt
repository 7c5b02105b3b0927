/*
 * Starts authentication through an optional dispatcher and passes the resulting session events on
 * to the UI. requestAuthentication gives the application to the dispatcher when one is registered,
 * then subscribes to SessionManager's authentication stream and sets each event into authData. An
 * error in the stream becomes AUTH_FAILED. Subscriptions are kept in a CompositeDisposable that
 * onCleared clears.
 */
package kit.merci.marketplace.v2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.session.AuthEventBus
import foundation.merci.external.session.SessionManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.mainThread

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.error.NoBeanDefFoundException
import org.koin.mp.KoinPlatformTools

/**
 * ViewModel responsible for managing authentication state and dispatching authentication.
 */
class MarketPlaceAuthViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val authData = SingleLiveEvent<AuthEventBus>()
    private val disposables = CompositeDisposable()

    // Optional dependency: stays null when no dispatcher is registered in Koin
    private val authenticationDispatcher: MCIAuthenticationDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        // The dispatcher is resolved on first access, which happens inside requestAuthentication.
        // Only a missing definition becomes null, so any other Koin error still propagates.
        try {
            getKoin().get<MCIAuthenticationDispatcher>()
        } catch (ignored: NoBeanDefFoundException) {
            null
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun requestAuthentication() {
        authenticationDispatcher?.dispatch(getApplication<Application>())
        // Observation starts even when there is no dispatcher. Each call adds another
        // subscription, so repeated calls set authData once per event for every subscription still
        // alive.
        SessionManager.observeAuthentication()
            .mainThread()
            .subscribe({ bus -> authData.value = bus }, {
                MerciLogger.debug(throwable = it)
                // Errors are logged and replaced with AUTH_FAILED, so observers receive a failure
                // value instead of nothing.
                authData.value = AuthEventBus.AUTH_FAILED
            })
            .addToComposite(disposables)
    }
}
