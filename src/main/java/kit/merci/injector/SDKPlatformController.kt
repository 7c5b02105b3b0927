package kit.merci.injector

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCICallback
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.network.response.MCIVoid
import foundation.merci.external.data.security.SessionHeaderCrypto
import foundation.merci.external.di.PlatformController
import foundation.merci.external.session.SessionManager
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.component.KoinComponent

/**
 * Controller that dispatches platform-level actions on demand.
 */
object SDKPlatformController : PlatformController, KoinComponent {

    /**
     * Resets the SDK by clearing the session with [SessionManager.clearSession].
     */
    override fun dispatchReset(context: Context) {
        // Runs whenever a reset is dispatched; the Context is only passed on to the session
        // manager.
        SessionManager.clearSession(context)
    }

    /**
     * Adapts a [source] by populating it with the merchant app token (if exists)
     * using the given [securityProvider].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> adaptNetworkCall(source: T): T =
        getExternalTokenOperator()?.let { externalOperator ->
            when (source) {
                is Completable -> externalOperator.andThen(source as CompletableSource)
                is Single<*> -> externalOperator.andThen(source as SingleSource<Any>)
                else -> source
            } as T
        } ?: source

    override suspend fun adaptNetworkCallAsync(): MCIVoid {
        val securityProvider = Foundation.params.securityProvider
        if (securityProvider == null) {
            // Generates the session header without an external token.
            onExternalTokenGenerated(null)
        } else {
            // suspendCoroutine cannot be cancelled, so this suspends until the provider calls
            // back. A second callback would resume twice and throw IllegalStateException.
            return suspendCoroutine { cont ->
                securityProvider.externalToken(callback = object : MCICallback<String> {
                    override fun onSuccess(r: String) {
                        // The header is built before resuming, so the caller continues with the
                        // new token already in place.
                        onExternalTokenGenerated(r)
                        cont.resume(MCIVoid.INSTANCE)
                    }

                    override fun onError(e: Throwable) {
                        MerciLogger.debug(e = e)
                        // Unlike the Rx path, the error is wrapped with
                        // MerciHttpException.fromThrowable before it reaches the caller.
                        cont.resumeWithException(MerciHttpException.fromThrowable(e))
                    }
                })
            }
        }
        // Reached only without a security provider, after the header has been built with an empty
        // token.
        return MCIVoid.INSTANCE
    }

    /**
     * Handles an invalid external token [status] by requesting a new
     * external session token from the security provider.
     */
    override fun handleInvalidExternalToken(status: String): Completable? {
        val securityProvider = Foundation.params.securityProvider
        if (securityProvider == null) {
            // Generates the session header without an external token.
            onExternalTokenGenerated(null)
            // Null means there is nothing to retry. The header is already rebuilt, and callers
            // must handle the missing Completable.
            return null
        } else {
            // The retry runs on each subscription, not when this method returns. Every subscriber
            // asks the provider for a new token.
            return Completable.create { emitter ->
                securityProvider.retryToken(status, object : MCICallback<String> {
                    override fun onSuccess(r: String) {
                        onExternalTokenGenerated(r)
                        emitter.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        MerciLogger.debug(e = e)
                        // The raw provider error is passed on without wrapping.
                        emitter.onError(e)
                    }
                })
            }
        }
    }

    override suspend fun handleInvalidExternalTokenAsync(status: String): MCIVoid {
        val securityProvider = Foundation.params.securityProvider
        if (securityProvider == null) {
            // Generates the session header without an external token.
            onExternalTokenGenerated(null)
        } else {
            return suspendCoroutine { cont ->
                securityProvider.retryToken(status, object : MCICallback<String> {
                    override fun onSuccess(r: String) {
                        onExternalTokenGenerated(r)
                        cont.resume(MCIVoid.INSTANCE)
                    }

                    override fun onError(e: Throwable) {
                        MerciLogger.debug(e = e)
                        // Wrapped the same way as in adaptNetworkCallAsync, so both coroutine
                        // paths fail with the same exception type.
                        cont.resumeWithException(MerciHttpException.fromThrowable(e))
                    }
                })
            }
        }
        return MCIVoid.INSTANCE
    }

    /**
     * Get an operator that pushed the merchant app token (if exists)
     * using the given [securityProvider] into the mobile SDK to be included
     * in the header in each backend call
     */
    private fun getExternalTokenOperator(): Completable? {
        // This is called when the call is adapted. Without a provider, the header is built at once
        // and the source runs unchanged.
        val securityProvider = Foundation.params.securityProvider
        if (securityProvider == null) {
            // Generates the session header without an external token.
            onExternalTokenGenerated(null)
            return null
        } else {
            // The token is fetched lazily on each subscription and must complete before the
            // adapted Completable or Single starts.
            return Completable.create { emitter ->
                securityProvider.externalToken(object : MCICallback<String> {
                    override fun onSuccess(r: String) {
                        onExternalTokenGenerated(r)
                        emitter.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        MerciLogger.debug(e = e)
                        emitter.onError(e)
                    }
                })
            }
        }
    }

    /**
     * Callback when the merchant app token is generated.
     * No matter if it contains a token or not, the session header is generated.
     */
    private fun onExternalTokenGenerated(externalToken: String?) {
        // A null token becomes "", so the session header is built in every case.
        SessionHeaderCrypto.crypto(token = externalToken ?: "")
    }
}
