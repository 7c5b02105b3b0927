/*
 * Holds issuer-specific values and the decoded issuer key, which encrypt and decrypt pass to
 * MCIEncryption. buildFrom runs at most once, like MCIRawInfo. It must have run before encrypt or
 * decrypt is used, or issuerKey keeps its initial value.
 */
package foundation.merci.external

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import foundation.merci.external.data.security.MCICrypto
import foundation.merci.external.util.MCIEncryption

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object MCIRawIssuerInfo {

    var oneSignalId: String? = null
        private set
    var samsungPayServiceId: String? = null
        private set

    private val initialized = AtomicBoolean(false)
    /**
     * Private, so it is read only by encrypt and decrypt below.
     */
    private var issuerKey: String = ""

    fun buildFrom(clientInfo: MCIClientInfoProtocol) {
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        try {
            issuerKey = (MCICrypto.decrypt(clientInfo.issuerKey) ?: MCISettings["issuerKey"]).orEmpty()

            // A blank value or the literal text "null" counts as absent and leaves the field null.
            // Otherwise the decrypted result is stored, and it may itself be null.
            clientInfo.samsungPayServiceId
                .orEmpty()
                .takeIf { it.isNotBlank() && it != "null" }
                ?.let { samsungPayServiceId ->
                    MCICrypto.decrypt(samsungPayServiceId)
                        .also { MCIRawIssuerInfo.samsungPayServiceId = it }
                }

            clientInfo.oneSignalId
                .orEmpty()
                .takeIf { it.isNotBlank() && it != "null" }
                ?.let { oneSignalId ->
                    MCICrypto.decrypt(oneSignalId)
                        .also { MCIRawIssuerInfo.oneSignalId = it }
                }
        } catch (ex: Exception) {
            if (clientInfo.type == ClientType.APP) {
                Firebase.crashlytics.recordException(ex)
            }
        }
    }

    /**
     * Null or blank input returns null without calling MCIEncryption.
     */
    fun decrypt(encryptedValue: String?): String? {
        return if (encryptedValue.isNullOrBlank()) {
            null
        } else {
            MCIEncryption.decrypt(
                encryptedValue = encryptedValue,
                key = issuerKey
            )
        }
    }

    /**
     * Null or blank input returns null. Other input is encrypted with issuerKey, and any
     * IOException from MCIEncryption propagates to the caller.
     */
    @Throws(IOException::class)
    fun encrypt(decryptedValue: String?): String? {
        return if (decryptedValue.isNullOrBlank()) {
            null
        } else {
            MCIEncryption.encrypt(
                decryptedValue = decryptedValue,
                key = issuerKey
            )
        }
    }
}
