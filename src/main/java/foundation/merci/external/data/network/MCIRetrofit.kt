/*
 * Creates a Retrofit API from a freshly built OkHttp client, a Gson converter from
 * createCustomGson and the supplied call adapter factory. The client uses one fixed timeout and
 * follows redirects. It runs the caller's interceptors first and the logging interceptor last, and
 * it adds a certificate transparency check as a network interceptor. Nothing is cached, so every
 * buildApi call builds a separate client.
 */
package foundation.merci.external.data.network

import com.appmattus.certificatetransparency.BasicAndroidCTLogger
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import com.google.gson.GsonBuilder
import foundation.merci.external.data.parser.createCustomGson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class MCIRetrofit(
    private val baseUrl: String,
    private val interceptors: List<Interceptor> = ArrayList(),
    private val certificatesEncoded: List<String>,
    private val logLevel: HttpLoggingInterceptor.Level,
    private val callAdapterFactory: CallAdapter.Factory
): KoinComponent {

    companion object {
        /**
         * In seconds; the same value applies to the connect, read and write timeouts.
         */
        private const val REQUEST_TIMEOUT: Int = 60
        private const val SSL_PINNING_ENABLED: Boolean = false
    }

    fun <T> buildApi(apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildOkHttpClient())
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().createCustomGson()))
            .build()
            .create(apiClass)

    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient()
            .newBuilder()
            .connectTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .followRedirects(true)

        // These are added before the logging interceptor, so the log shows requests after these
        // interceptors have changed them, for example after headers are added.
        interceptors.forEach {
            builder.addInterceptor(it)
        }

        val proxyFactory: Interceptor =
            certificateTransparencyInterceptor {
                // Certificate transparency results are logged only for the BASIC or BODY levels;
                // with NONE or HEADERS this logger stays quiet.
                logger = BasicAndroidCTLogger(
                    logLevel == HttpLoggingInterceptor.Level.BODY || logLevel == HttpLoggingInterceptor.Level.BASIC
                )
                // The trusted log list is loaded from the public v3 log list service when the
                // check needs it.
                logListDataSource {
                    LogListDataSourceFactory.createDataSource(
                        LogListDataSourceFactory.createLogListService(
                            "https://www.gstatic.com/ct/log_list/v3/"
                        )
                    )
                }
            }
        // As a network interceptor, it runs for each actual network request, including redirect
        // hops, where the connection's certificates are available.
        builder.addNetworkInterceptor(proxyFactory)

        // Added last among the application interceptors, so it logs at the configured level what
        // the caller's interceptors produced.
        HttpLoggingInterceptor().apply {
            level = logLevel
        }.also {
            builder.addInterceptor(it)
        }
        return builder.build()
    }
}
