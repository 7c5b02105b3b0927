/*
 * Adds authorization, client and session headers to each outgoing OkHttp request. For non-GET
 * calls by a logged customer, it also adds a device token from the watch dock config. After the
 * response returns, it reads the server's UTC time header and stores the clock offset in
 * preferences.
 */
package foundation.merci.external.data.network.interceptor

import foundation.merci.external.Foundation
import foundation.merci.external.MCIRawInfo
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.watchDockIsAvailable
import foundation.merci.external.data.security.SessionHeaderCrypto
import foundation.merci.external.di.MCIWatchDockConfig
import foundation.merci.external.session.SessionManager
import foundation.merci.external.sync.FoundationSyncManager
import java.io.IOException
import java.util.Date
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This Interceptor add headers to being sent in every request
 */

class HeaderInterceptor(
    private val authToken: String,
    private val userAgent: String
) : Interceptor, KoinComponent {

    private val preferences: FoundationPreferences by inject()

    /**
     * Resolved lazily on first use; null when no MCIWatchDockConfig is registered in
     * Foundation.moduleConfigs, and then the device token is skipped.
     */
    private val watchDockConfig by lazy {
        Foundation.moduleConfigs.firstOrNull { it is MCIWatchDockConfig } as? MCIWatchDockConfig
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()
        // The session token is read on every request, so a current session token replaces
        // authToken; the constructor value is used only when there is no session token.
        val newAuthToken = SessionManager.session?.token
        requestBuilder
            .addHeader("Authorization", "Bearer ${newAuthToken ?: authToken}")
            .addHeader("User-Agent", userAgent)
            .addHeader("Client-Id", MCIRawInfo.clientId)
            .addHeader("Client-Secret", MCIRawInfo.clientSecret)

        // Device-Id is sent only when the id is non-empty.
        if (Foundation.params.deviceId.isNotEmpty()) {
            requestBuilder.addHeader(
                "Device-Id", Foundation.params.deviceId
            )
        }

        requestBuilder
            .addHeader(
                "x-session-id",
                SessionHeaderCrypto.encryptedContent
            )

        // The device token is added only for non-GET requests, when the watch dock login check
        // equals false (null does not pass), the customer is logged in and the cached sync data
        // reports watch dock availability.
        if (chain.request().method != "GET" && preferences.isWatchDockLogin() == false && SessionManager.isLoggedCustomer
            && FoundationSyncManager.cacheData.value.watchDockIsAvailable()
        ) {
            watchDockConfig?.controller?.transactionId?.let {
                requestBuilder.addHeader("X-Device-Token", it)
            }
        }

        val response = chain.proceed(requestBuilder.build())

        // Compare the local time with the server's UTC time.
        val timeServer = response.header("Utc-Server-Time")

        timeServer?.let {
            // save the time diff with datetime local to use it
            val timeDiff = it.toDouble() - (Date().time / 1000.0)
            // The offset is server epoch seconds minus local epoch seconds; e.g. server 1000 and
            // local 960 give 40, which is stored, while any difference under 31 seconds either way
            // clears the stored value to null.
            if (abs(timeDiff) < 31) {
                preferences.saveTimeDiffInSeconds(null)
            } else {
                preferences.saveTimeDiffInSeconds(timeDiff.toFloat())
            }
        }

        return response
    }
}
