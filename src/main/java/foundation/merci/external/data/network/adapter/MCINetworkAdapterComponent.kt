package foundation.merci.external.data.network.adapter

import android.content.Context
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.di.MCIOutdatedVersionDispatcher
import foundation.merci.external.di.MCIUnauthorizedDispatcher
import foundation.merci.external.ui.offline.OfflineServerActivity
import java.util.concurrent.atomic.AtomicInteger
import org.koin.mp.KoinPlatformTools
import retrofit2.HttpException

/**
 * What the SDK's call adapters share: the retry budget of a call, and the handling of the answers
 * that the SDK hands on by itself (server offline, outdated app, unauthorized) before the error
 * reaches the caller.
 */
internal interface MCINetworkAdapterComponent {

    fun AtomicInteger.isRetriesExhausted(): Boolean = incrementAndGet() > MAX_RETRIES

    fun process(exception: MerciHttpException): MerciHttpException {
        val koin = KoinPlatformTools.defaultContext().getOrNull() ?: return exception
        when (exception.type) {
            MerciHttpErrorType.OFFLINE_SERVER -> {
                OfflineServerActivity.start(koin.get<Context>())
                exception.handledAutomatically = true
            }
            MerciHttpErrorType.OUTDATED_APP -> koin.getOrNull<MCIOutdatedVersionDispatcher>()?.let {
                it.dispatch(exception)
                exception.handledAutomatically = true
            }
            MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED -> koin.getOrNull<MCIUnauthorizedDispatcher>()?.let {
                if (!it.isActive) {
                    val url = (exception.throwable as? HttpException)?.response()?.raw()?.request?.url?.toString()
                    it.dispatch(url.orEmpty(), exception)
                }
            }
            else -> Unit
        }
        return exception
    }

    companion object {
        const val MAX_RETRIES = 3
    }
}
