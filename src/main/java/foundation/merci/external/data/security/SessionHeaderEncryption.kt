package foundation.merci.external.data.security

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA-encrypts [data] with the server's public key ([pubKey]: an X.509 key, Base64, with or
 * without PEM armour) and returns it in Base64.
 */
internal fun encryptData(data: String, pubKey: String): String {
    val keyBytes = Base64.decode(pubKey.replace(Regex("-----[A-Z ]+-----|\\s"), ""), Base64.DEFAULT)
    val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key)
    return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
}
