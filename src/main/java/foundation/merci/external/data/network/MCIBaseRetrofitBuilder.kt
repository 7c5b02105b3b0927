/*
 * Fluent builder that collects a base URL, interceptors, encoded certificate strings and a log
 * level. On build, it passes them, with the call adapter factory chosen by the subclass, to
 * MCIRetrofit to create the API. Each setter returns the same instance so calls chain, and
 * settings stay in place across later build calls.
 */
package foundation.merci.external.data.network

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@Suppress("unused")
abstract class MCIBaseRetrofitBuilder: MCIRetrofitBuilder {

    private var baseUrl: String = ""
    private var interceptors: MutableList<Interceptor> = mutableListOf()
    private var certificatesEncoded: List<String> = mutableListOf()
    private var logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE

    fun baseUrl(baseUrl: String): MCIBaseRetrofitBuilder {
        this.baseUrl = baseUrl
        return this
    }

    /**
     * Appends, so repeated calls accumulate interceptors rather than replacing earlier ones.
     */
    fun interceptor(vararg interceptor: Interceptor): MCIBaseRetrofitBuilder {
        this.interceptors.addAll(interceptor)
        return this
    }

    /**
     * Replaces any earlier certificate list instead of adding to it.
     */
    fun certificateSHA256Encoded(vararg certificatesEncoded: String): MCIBaseRetrofitBuilder {
        this.certificatesEncoded = certificatesEncoded.toMutableList()
        return this
    }

    fun logLevel(level: HttpLoggingInterceptor.Level): MCIBaseRetrofitBuilder {
        this.logLevel = level
        return this
    }

    /**
     * Each call creates a new MCIRetrofit, and with it a new OkHttp client.
     */
    fun <T> build(apiClass: Class<T>): T =
        MCIRetrofit(
            baseUrl,
            interceptors,
            certificatesEncoded,
            logLevel,
            getCallAdapterFactory()
        ).buildApi(apiClass)
}
