package foundation.merci.external.data.network.adapter

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit call that hands its work to [call]; subclasses decide how it is enqueued and cloned.
 */
internal abstract class CallDelegate<TIn, TOut>(protected val call: Call<TIn>) : Call<TOut> {

    final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)

    final override fun clone(): Call<TOut> = cloneImpl()

    override fun execute(): Response<TOut> =
        throw UnsupportedOperationException("Only asynchronous calls are supported")

    override fun cancel() = call.cancel()

    override fun request(): Request = call.request()

    override fun isExecuted() = call.isExecuted

    override fun isCanceled() = call.isCanceled

    abstract fun enqueueImpl(callback: Callback<TOut>)

    abstract fun cloneImpl(): Call<TOut>
}
