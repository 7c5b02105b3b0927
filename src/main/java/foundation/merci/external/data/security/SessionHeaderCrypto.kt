package foundation.merci.external.data.security

import com.google.gson.Gson
import foundation.merci.external.Foundation
import foundation.merci.external.MCIRawInfo
import foundation.merci.external.data.model.SessionHeaderContent
import foundation.merci.external.session.SessionManager

/**
 * Caches the encrypted session header and rebuilds it only when the token or VAT number changes,
 * or nothing is cached yet. The appId and appHash are not compared.
 */
internal object SessionHeaderCrypto {

    private var token: String = ""
    private var vatNumber: String? = null

    var encryptedContent: String = ""
        private set

    fun crypto(token: String): String {
        // Get the current user Vat Number
        val vatNumber: String = SessionManager.session?.userVatNumber.orEmpty()

        // If there's an update in the token/vatNumber or the content is empty - encrypt and save again.
        if (this.token != token || this.vatNumber != vatNumber || encryptedContent.isEmpty()) {
            this.token = token
            this.vatNumber = vatNumber
            // Convert the content to a specific object.
            val content = SessionHeaderContent(
                vat = vatNumber,
                token = token,
                appId = Foundation.params.appId,
                appHash = Foundation.params.appHashSignature
            )
            // The JSON is split into 500-char chunks, each encrypted without newlines and joined
            // by spaces. A 1200-char JSON gives three ciphertexts, from 500, 500 and 200 chars.
            val json: String = Gson().toJson(content)
            // For long texts it's necessary to split the content into chunks...
            encryptedContent = json.chunked(500)
                // Encrypt them individually...
                .map { encryptData(it, pubKey = MCIRawInfo.xSessionPubKey).replace("\n", "") }
                // Transform into one joined text.
                .joinToString(" ")
        }
        return encryptedContent
    }

}
