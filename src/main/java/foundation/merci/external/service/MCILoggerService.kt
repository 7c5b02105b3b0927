/*
 * Sends log records to a remote logger endpoint, filtered by the results that the client info
 * allows. postLog serializes the record to JSON with Gson, writes it to the debug log and posts it
 * through the lazily built LoggerApi after applying the io() extension. Each subscription is held
 * in one shared CompositeDisposable and removes itself on completion or error, so finished
 * requests are not kept. Failures are only written to the debug log and never reach the caller.
 */
package foundation.merci.external.service

import com.google.gson.Gson

import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCILogData
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.network.request.LogRequest
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import retrofit2.HttpException

internal object MCILoggerService {

    /**
     * Built on first use, so loading this object does not yet build the network API.
     */
    private val loggerApi by lazy {
        LoggerApiBuilder().buildLoggerApi()
    }

    private val disposables = CompositeDisposable()

    fun postLog(
        data: MCILogData
    ) {
        // Only results allowed by the client info are sent to the remote log
        val allowedRemoteLogs = Foundation.params.clientInfo?.allowedRemoteLogs ?: emptyList()
        // When clientInfo or its list is null, the list is empty and nothing is sent.
        if (allowedRemoteLogs.contains(data.result)) {
            val operator = postLogOperator(data)
                .io()
            val observer = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    disposables.delete(this)
                }

                override fun onError(exception: Throwable) {
                    disposables.delete(this)
                    MerciLogger.debug(exception = exception)
                }
            }
            // The observer joins the composite before subscribing, so the delete in its callbacks
            // finds it even if the request ends at once.
            observer.addToComposite(disposables)
            operator.subscribe(observer)
        }
    }

    private fun postLogOperator(
        title: String,
        exception: Throwable
    ): Completable {
        val message = when (exception) {
            is HttpException -> {
                exception.response()
                    ?.errorBody()
                    ?.string()
                    .orEmpty()
                    .ifBlank { "${exception.code()} ${exception.message()}" }
            }

            is MerciHttpException -> {
                Gson().toJson(exception.httpError)
            }

            else -> {
                exception.cause?.message
                    ?: exception.message
                    ?: exception.toString()
            }
        }

        MerciLogger.debug(exception = exception)

        return postLogOperator("$title $message")
    }

    private fun postLogOperator(data: MCILogData): Completable {
        return postLogOperator(Gson().toJson(data))
    }

    /**
     * The JSON string from postLog becomes the body of a LogRequest here.
     */
    private fun postLogOperator(data: String): Completable {
        MerciLogger.debug {
            "$TAG: $data"
        }
        return loggerApi.postLog(
            LogRequest(data)
        )
    }

    private const val TAG = "MCILog"
}
