package foundation.merci.external.di

import android.content.Context
import foundation.merci.external.MCIInjectable
import foundation.merci.external.data.network.response.MCIVoid
import foundation.merci.external.session.SessionManager
import io.reactivex.rxjava3.core.Completable

interface PlatformController : MCIInjectable {

    /**
     * Adapt Single network call, use transformer
     */
    fun <T> adaptNetworkCall(source: T): T = source
    /**
     * Default does nothing and returns MCIVoid.INSTANCE at once, so suspending callers always
     * continue unless an implementation overrides it.
     */
    suspend fun adaptNetworkCallAsync(): MCIVoid = MCIVoid.INSTANCE

    /**
     * Delete operator information from the Host application
     */
    fun resetOperator(context: Context): Completable = SessionManager.cleanSessionOperator(context)

    /**
     * Dispatch the reset process without showing the splash
     */
    fun dispatchReset(context: Context)

    /**
     * Show the splash screen and reset the platform
     */
    fun startSplash(context: Context) {}

    /**
     * A null default means no Completable is offered for an invalid external token; callers must
     * handle null.
     */
    fun handleInvalidExternalToken(status: String): Completable? = null
    suspend fun handleInvalidExternalTokenAsync(status: String): MCIVoid = MCIVoid.INSTANCE
}
