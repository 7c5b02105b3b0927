/*
 * SDK-type client configuration. Building one also fills the MCIRawInfo and MCIRawIssuerInfo
 * singletons, and because those run only once, the first client info built anywhere decides their
 * values.
 */
package foundation.merci.external

import foundation.merci.external.data.model.MCILogResult

import okhttp3.logging.HttpLoggingInterceptor

class SdkInfo constructor(
    override val type: ClientType = ClientType.SDK,
    override val debug: Boolean,
    override val environment: Environment,
    override val allowedRemoteLogs: List<MCILogResult> =
        when (environment) {
            /**
             * Sandbox allows every log result. Other environments keep only fatal and non-fatal
             * errors.
             */
            Environment.SANDBOX -> MCILogResult.values().toList()
            else -> listOf(MCILogResult.FATAL_ERROR, MCILogResult.NON_FATAL_ERROR)
        },
    override val baseUrl: String,
    override val bearerOther: String,
    override val sslKeyPin: String,
    override val sslKeyPinBkp: String,
    override val issuerKey: String,
    override val clientId: String,
    override val clientSecret: String,
    override val xSessionPubKey: String,
    override val oneSignalId: String? = null,
    override val samsungPayServiceId: String? = null
) : MCIClientInfoProtocol {
    // Runs before networkLoggerLevel is initialized, since initializers run in declaration order.
    // The buildFrom calls read only constructor properties.
    init {
        MCIRawInfo.buildFrom(this)
        MCIRawIssuerInfo.buildFrom(this)
    }

    // Network logging is only enabled in sandbox
    override val networkLoggerLevel: HttpLoggingInterceptor.Level =
        when (environment) {
            Environment.SANDBOX -> {
                // In sandbox, debug logs full request and response bodies. Otherwise only basic
                // request lines are logged.
                if (debug) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.BASIC
            }
            else -> HttpLoggingInterceptor.Level.NONE
        }
}
