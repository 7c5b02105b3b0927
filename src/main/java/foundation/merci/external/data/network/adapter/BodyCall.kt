/*
 * Wraps a Retrofit call so that a body or a typed HTTP error reaches the caller, with retries for
 * SSL and invalid external token failures. If a PlatformConfig controller exists, it adapts each
 * call on an IO coroutine before the delegate is enqueued. Delegate results are routed to
 * handleSuccessfulResponse or to the handleFailureResponse overloads. All failures go through the
 * exception overload, which retries by enqueueing a clone or passes the processed exception to the
 * callback. Clones share one AtomicInteger retry counter.
 */
package foundation.merci.external.data.network.adapter

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import foundation.merci.external.Foundation
import foundation.merci.external.data.network.exception.MerciHttpError
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.network.exception.isInvalidExternalTokenException
import foundation.merci.external.data.network.exception.isSSLException
import foundation.merci.external.data.network.response.MCIVoid
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.util.MerciLogger

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BodyCall<T>(
    call: Call<T>,
    private val retriesCounter: AtomicInteger,
    private val allowsEmptyResponse: Boolean,
) : CallDelegate<T, T>(call), MCINetworkAdapterComponent {
    /**
     * Runs platform adaptation, the SSL retry pause and the token refresh; cancel() cancels it
     * with the wrapped call.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    override fun cancel() {
        super.cancel()
        scope.cancel()
    }

    /**
     * Takes the first PlatformConfig's controller, or null if none. It is resolved once per
     * instance, so each clone looks it up again.
     */
    private val platformController by lazy {
        Foundation.moduleConfigs.filterIsInstance<PlatformConfig>().firstOrNull()?.controller
    }

    private fun handleSuccessfulResponse(
        callback: Callback<T>,
        response: Response<T>,
    ) {
        val originalBody = response.body()
        // When empty responses are allowed, any body, including a non-null one, is replaced by
        // MCIVoid.INSTANCE through an unchecked cast to T.
        if (allowsEmptyResponse) {
            @Suppress("UNCHECKED_CAST")
            callback.onResponse(this@BodyCall, Response.success(MCIVoid.INSTANCE as T))
        } else if (originalBody == null && !allowsEmptyResponse) {
            handleFailureResponse(
                callback,
                MerciHttpException(
                    type = MerciHttpErrorType.UNKNOWN,
                    throwable = IllegalArgumentException("Response is mandatory, but received null body"),
                ),
            )
        } else if (originalBody != null) {
            callback.onResponse(this@BodyCall, Response.success(originalBody))
        }
    }

    /**
     * With no controller, the call is sent at once. Otherwise adaptNetworkCallAsync runs first,
     * and if it throws, the callback fails and the request is never sent.
     */
    override fun enqueueImpl(callback: Callback<T>) {
        val controller = platformController
        if (controller == null) {
            enqueueThroughDelegate(callback)
        } else {
            // Let the platform adapt the call before it is sent
            scope.launch {
                runCatching {
                    controller.adaptNetworkCallAsync()
                }.onSuccess {
                    enqueueThroughDelegate(callback)
                }.onFailure {
                    handleFailureResponse(callback, MerciHttpException.fromThrowable(it))
                }
            }
        }
    }

    /**
     * The clone gets the same retriesCounter, so every retry in a chain draws from one shared
     * budget.
     */
    override fun cloneImpl() = BodyCall(call.clone(), retriesCounter, allowsEmptyResponse)

    override fun timeout(): Timeout {
        return call.timeout()
    }

    private fun enqueueThroughDelegate(callback: Callback<T>) {
        call.enqueue(
            object : Callback<T> {
                override fun onResponse(
                    call: Call<T>,
                    response: Response<T>,
                ) {
                    if (response.isSuccessful) {
                        handleSuccessfulResponse(callback, response)
                    } else {
                        handleFailureResponse(callback, response)
                    }
                }

                override fun onFailure(
                    call: Call<T>,
                    t: Throwable,
                ) {
                    val exception = MerciHttpException.fromThrowable(t)
                    handleFailureResponse(callback, exception)
                }
            },
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private fun handleFailureResponse(
        callback: Callback<T>,
        response: Response<T>,
    ) {
        // The error body stream is read once here; a missing body gives an empty string.
        val errBody = response.errorBody()?.string() ?: ""
        val code = response.code()

        // Any parse exception leaves httpError null, but the exception still carries the HTTP code
        // and a type derived from it.
        val httpError: MerciHttpError? =
            try {
                createCustomGson(GsonBuilder()).fromJson<MerciHttpError>(
                    errBody,
                    object : TypeToken<MerciHttpError>() {}.type,
                )
            } catch (e: Exception) {
                null
            }

        handleFailureResponse(
            callback,
            MerciHttpException(
                code,
                MerciHttpErrorType.fromHttpErrorCode(code),
                httpError,
                null,
            ),
        )
    }

    private fun handleFailureResponse(
        callback: Callback<T>,
        exception: MerciHttpException,
    ) {
        // Retrying enqueues a fresh clone with the same callback, so the caller gets one final
        // onResponse or onFailure for the whole chain.
        val failureDispatcher = { callback.onFailure(this@BodyCall, process(exception)) }
        val retryDispatcher = { clone().enqueue(callback) }

        // Only SSL and invalid external token failures are retried. For example, a 500 with
        // neither condition goes straight to failureDispatcher.
        if (exception.isSSLException()) {
            if (retriesCounter.isRetriesExhausted()) {
                MerciLogger.debug { "SSL failure detected:: retries exhausted" }
                failureDispatcher()
            } else {
                MerciLogger.debug { "SSL failure detected:: will retry" }
                // Retry after a short pause
                scope.launch(Dispatchers.IO) {
                    // Waits 1000 ms on the coroutine before resending.
                    delay(1000)
                    retryDispatcher()
                }
            }
        } else if (exception.isInvalidExternalTokenException()) {
            if (retriesCounter.isRetriesExhausted()) {
                MerciLogger.debug { "Invalid external token detected: retries exhausted" }
                failureDispatcher()
            } else {
                MerciLogger.debug { "Invalid external token detected: will retry" }
                // Let the platform refresh the external token, then retry
                scope.launch(Dispatchers.IO) {
                    runCatching {
                        // If no PlatformConfig is registered, this chain yields null without
                        // throwing, so the call is retried without a token refresh. The HTTP code
                        // is passed as a string.
                        Foundation.moduleConfigs.filterIsInstance<PlatformConfig>().firstOrNull()
                            ?.controller?.handleInvalidExternalTokenAsync(
                                exception.code.toString(),
                            )
                    }.onSuccess {
                        retryDispatcher()
                    }.onFailure {
                        // If the refresh throws, the callback receives the original exception
                        // rather than the refresh error.
                        failureDispatcher()
                    }
                }
            }
        } else {
            failureDispatcher()
        }
    }
}
