/*
 * Shared setup for service builders. It fills a Retrofit builder with the base URL and pinned key
 * strings from MCIRawInfo and the log level from Foundation parameters. It then optionally adds a
 * header interceptor and builds the API; header interception is on by default.
 */
package foundation.merci.external.data.network

import foundation.merci.external.Foundation
import foundation.merci.external.MCIRawInfo
import foundation.merci.external.data.network.interceptor.HeaderInterceptor

interface MCIServiceBuilder {
    fun <T> build(apiClass: Class<T>, interceptHeaders: Boolean = true): T

    fun <T> internalBuild(
        apiClass: Class<T>,
        builder: MCIBaseRetrofitBuilder,
        interceptHeaders: Boolean
    ): T {
        val userAgent = Foundation.params.userAgent
        builder.let {
            it.baseUrl(MCIRawInfo.baseUrl)
                .logLevel(Foundation.params.networkLoggerLevel())
                .certificateSHA256Encoded(
                    MCIRawInfo.sslKeyPin,
                    MCIRawInfo.sslKeyPinBkp
                )
            // This changes the builder's interceptor list; the callers shown pass a new builder
            // each time, so the interceptor is never added twice.
            if (interceptHeaders) {
                it.interceptor(HeaderInterceptor(MCIRawInfo.bearerOther, userAgent))
            }
        }
        return builder.build(apiClass)
    }
}
