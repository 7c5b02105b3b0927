/*
 * Holds the settings a host app supplies through MCIClientInfoProtocol: environment, debug flag,
 * base URL, SSL pins, keys, credentials and version. Building an instance at once passes it to
 * MCIRawInfo.buildFrom and MCIRawIssuerInfo.buildFrom. It also derives the HTTP logging level from
 * environment and debug.
 */
package foundation.merci.external

import foundation.merci.external.data.model.MCILogResult
import okhttp3.logging.HttpLoggingInterceptor

class AppInfo(
    override val type: ClientType = ClientType.APP,
    override val debug: Boolean,
    override val environment: Environment,
    override val allowedRemoteLogs: List<MCILogResult>? = null,

    override val baseUrl: String,
    override val bearerOther: String,
    override val sslKeyPin: String,
    override val sslKeyPinBkp: String,
    override val issuerKey: String,

    override val oneSignalId: String?,

    override val clientId: String,
    override val clientSecret: String,
    override val xSessionPubKey: String,

    override val samsungPayServiceId: String?,

    val versionName: String,
    val versionCode: Int,
) : MCIClientInfoProtocol {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before networkLoggerLevel
     * below is assigned.
     */
    init {
        MCIRawInfo.buildFrom(this)
        MCIRawIssuerInfo.buildFrom(this)
    }

    /**
     * Sandbox logs full bodies whatever debug is, and production logs BASIC only when debug is
     * true. Production without debug, and UNDEFINED even with debug, log NONE.
     */
    override val networkLoggerLevel = if (environment == Environment.SANDBOX)
        HttpLoggingInterceptor.Level.BODY
    else if (environment == Environment.PRODUCTION && debug) HttpLoggingInterceptor.Level.BASIC
    else HttpLoggingInterceptor.Level.NONE
}
