package foundation.merci.external.data.network.adapter

import foundation.merci.external.data.network.response.MCIVoid
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Runs the suspend functions of the SDK's APIs through [BodyCall], which adds the SDK's retries and
 * error mapping. An API answering [MCIVoid] accepts an empty body.
 */
internal class MCICoroutineCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return BodyCallAdapter<Any>(responseType, getRawType(responseType) == MCIVoid::class.java)
    }

    private class BodyCallAdapter<T>(
        private val responseType: Type,
        private val allowsEmptyResponse: Boolean
    ) : CallAdapter<T, Call<T>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Call<T> = BodyCall(call, AtomicInteger(), allowsEmptyResponse)
    }

    companion object {
        fun create(): CallAdapter.Factory = MCICoroutineCallAdapterFactory()
    }
}
