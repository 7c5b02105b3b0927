/*
 * Describes the configuration a client app supplies: type, environment, credentials, base URL,
 * keys, certificate pins and logging settings. Only the Koin logger level and the logcat switch
 * have defaults, and both are derived from other members.
 */
package foundation.merci.external

import foundation.merci.external.data.model.MCILogResult
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.logger.Level

interface MCIClientInfoProtocol {
    val type: ClientType
    val environment: Environment
    val clientId: String
    val clientSecret: String
    val baseUrl: String
    val issuerKey: String
    val oneSignalId: String?
    val samsungPayServiceId: String?
    val sslKeyPin: String
    val sslKeyPinBkp: String
    val bearerOther: String
    val xSessionPubKey: String
    val debug: Boolean
    /**
     * Also drives the default logcat switch: any level other than NONE, such as BODY, turns it on.
     */
    val networkLoggerLevel: HttpLoggingInterceptor.Level
    val allowedRemoteLogs: List<MCILogResult>?
    val koinLoggerLevel: Level
        get() = if (debug) Level.ERROR else Level.NONE // log Koin only on debug mode.

    // Override on client side if must configure differently.
    fun shouldActivateLogcat() =
        networkLoggerLevel != HttpLoggingInterceptor.Level.NONE
}
