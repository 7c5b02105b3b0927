package foundation.merci.external.data.network.adapter

import android.content.Context
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.di.MCIOutdatedVersionDispatcher
import foundation.merci.external.ui.offline.OfflineServerActivity
import java.util.concurrent.atomic.AtomicInteger
import org.koin.mp.KoinPlatformTools

/**
 * What the SDK's call adapters share: the retry budget of a call, and the handling of the answers
 * that the SDK resolves by itself (server offline, outdated app) before the error reaches the caller.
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
            else -> Unit
        }
        return exception
    }

    companion object {
        const val MAX_RETRIES = 3
    }
}
