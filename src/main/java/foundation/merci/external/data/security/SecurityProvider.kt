package foundation.merci.external.data.security

import foundation.merci.external.data.model.MCICallback

/**
 * Supplied by the client app: hands the SDK the client's external token, which goes into the
 * encrypted x-session-id header, and a new one when the server refuses the current one.
 */
@JvmSuppressWildcards
interface SecurityProvider {
    fun externalToken(callback: MCICallback<String>)

    fun retryToken(status: String, callback: MCICallback<String>)
}
