/*
 * Holds process-wide decoded connection settings, filled once from a client info object. buildFrom
 * decrypts each encrypted field with MCICrypto, falls back to the MCISettings entry of the same
 * name when decryption yields null, and uses an empty string when both are null. The flag is set
 * before any decoding, so only the first call does any work, and a failure partway through is not
 * retried.
 */
package foundation.merci.external

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import foundation.merci.external.data.security.MCICrypto

import java.util.concurrent.atomic.AtomicBoolean

object MCIRawInfo {

    private val initialized = AtomicBoolean(false)

    var baseUrl: String = ""
        private set
    var bearerOther: String = ""
        private set
    var sslKeyPin: String = ""
        private set
    var sslKeyPinBkp: String = ""
        private set
    var clientId: String = ""
        private set
    var clientSecret: String = ""
        private set
    var xSessionPubKey: String = ""
        private set

    fun buildFrom(clientInfo: MCIClientInfoProtocol) {
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        try {
            baseUrl = (MCICrypto.decrypt(value = clientInfo.baseUrl) ?: MCISettings["baseUrl"])
                .orEmpty()
            bearerOther = (MCICrypto.decrypt(value = clientInfo.bearerOther) ?: MCISettings["bearerOther"])
                .orEmpty()
            sslKeyPin = (MCICrypto.decrypt(value = clientInfo.sslKeyPin) ?: MCISettings["sslKeyPin"])
                .orEmpty()
            sslKeyPinBkp = (MCICrypto.decrypt(value = clientInfo.sslKeyPinBkp) ?: MCISettings["sslKeyPinBkp"])
                .orEmpty()
            xSessionPubKey = (MCICrypto.decrypt(value = clientInfo.xSessionPubKey) ?: MCISettings["xSessionPubKey"])
                .orEmpty()
            // SDK clients pass clientId and clientSecret as they are. APP clients have them
            // decrypted, and a null result becomes empty.
            when (clientInfo.type) {
                ClientType.SDK -> {
                    clientId = clientInfo.clientId
                    clientSecret = clientInfo.clientSecret
                }
                ClientType.APP -> {
                    clientId = MCICrypto.decrypt(value = clientInfo.clientId).orEmpty()
                    clientSecret = MCICrypto.decrypt(value = clientInfo.clientSecret).orEmpty()
                }
            }
        } catch (ex: Exception) {
            // Exceptions are caught here and not rethrown. Only APP clients report them to
            // Crashlytics, so SDK failures leave the remaining fields at their prior values
            // silently.
            if (clientInfo.type == ClientType.APP) {
                Firebase.crashlytics.recordException(ex)
            }
        }
    }
}
