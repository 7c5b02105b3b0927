/*
 * Wraps Retrofit's RxJava3 call adapters, which subscribe on the IO scheduler, so that Single and
 * Completable calls retry SSL failures and invalid external tokens. get asks the lazily built
 * RxJava3 factory for an adapter and wraps it in RxCallAdapterWrapper. adapt attaches the retry
 * logic, turns the final error into a MerciHttpException passed through process, and then lets the
 * platform controller adapt the stream. Each adapt call gets its own AtomicInteger, which both
 * retry kinds share as one budget.
 */
package foundation.merci.external.data.network.adapter

import foundation.merci.external.Foundation
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.network.exception.isInvalidExternalTokenException
import foundation.merci.external.data.network.exception.isSSLException
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class MCIRxCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Lazy, so the delegate factory is built once, on the first get.
     */
    private val _original by lazy {
        RxJava3CallAdapterFactory.createWithScheduler(
            Schedulers.io()
        )
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        // The cast lets the wrapper accept any response type, while the delegate still chooses the
        // Rx type from returnType.
        val original = _original.get(returnType, annotations, retrofit) as CallAdapter<Any, *>

        return RxCallAdapterWrapper(original)
    }

    companion object {
        fun create(): CallAdapter.Factory {
            return MCIRxCallAdapterFactory()
        }
    }

    internal class RxCallAdapterWrapper<R>(val _wrappedCallAdapter: CallAdapter<R, *>) :
        CallAdapter<R, Any>,
        MCINetworkAdapterComponent {

        override fun responseType() = _wrappedCallAdapter.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): Any {

            val retryCounter = AtomicInteger()

            // Only Single and Completable results are supported; any other type the delegate
            // returns makes adapt throw.
            val result = when (val adapted = _wrappedCallAdapter.adapt(call)) {
                is Single<*> -> {
                    adapted.retryWhen { errors ->
                        retryFlowable(errors, retryCounter)
                    }.onErrorResumeNext { t: Throwable ->
                        Single.error(process(MerciHttpException.fromThrowable(t)))
                    }
                }

                is Completable -> {
                    adapted.retryWhen { errors ->
                        retryFlowable(errors, retryCounter)
                    }.onErrorResumeNext { t: Throwable ->
                        Completable.error(process(MerciHttpException.fromThrowable(t)))
                    }
                }

                else -> throw RuntimeException("Observable Type not supported")
            }

            // The first PlatformConfig in moduleConfigs is used; if none exists, the unadapted
            // result is returned.
            val moduleController = Foundation.moduleConfigs.filterIsInstance<PlatformConfig>()
                .firstOrNull()?.controller

            return moduleController?.adaptNetworkCall(result) ?: result
        }

        // Retries SSL failures after a delay and invalid external tokens after the platform refreshes them
        @Suppress("UNCHECKED_CAST")
        private fun retryFlowable(
            errors: Flowable<Throwable>,
            retryCounter: AtomicInteger
        ): Flowable<*> {

            // Each error is mapped to a Flowable: an emitted item makes retryWhen resubscribe to
            // the call, while an error ends retrying and reaches onErrorResumeNext.
            return errors.flatMap { e ->

                if (e.isSSLException()) {

                    if (retryCounter.isRetriesExhausted()) {

                        MerciLogger.debug { "SSL failure detected: retries exhausted" }
                        Flowable.error<Any>(e)

                    } else {

                        MerciLogger.debug { "SSL failure detected: will retry" }
                        // Emits one item after one second, so the call is resubscribed after that
                        // delay.
                        Flowable.just(0).delay(1, TimeUnit.SECONDS)

                    }

                } else if (e.isInvalidExternalTokenException()) {
                    if (retryCounter.isRetriesExhausted()) {

                        MerciLogger.debug { "Invalid external token detected: retries exhausted" }
                        Flowable.error<Any>(e)

                    } else {
                        MerciLogger.debug { "Invalid external token detected: will retry" }
                        // When e is not an HttpException, code() is null and httpCode becomes the
                        // string "null".
                        val httpCode = (e as? HttpException)?.code().toString()
                        val moduleController =
                            Foundation.moduleConfigs.filterIsInstance<PlatformConfig>()
                                .firstOrNull()?.controller
                        // When the controller's Completable completes it becomes a single 0
                        // emission, which triggers a retry. If that Completable fails, retrying
                        // ends. Without a controller, the original error is passed on.
                        moduleController?.handleInvalidExternalToken(httpCode)?.toSingleDefault(
                            0
                        )?.toFlowable() ?: Flowable.error<Any>(e)
                    }
                } else {
                    // All other errors fail immediately, without a retry.
                    Flowable.error<Any>(e)
                }
            }
        }
    }
}
