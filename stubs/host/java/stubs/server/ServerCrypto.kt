// Stand-in backend for tests and the start example: the crypto it shares with the SDK's client side.
// RSA for the x-session-id header (the client encrypts with the public key, the server decrypts),
// AES-256-CBC with the issuer key for the accounts' tokens, and TOTP for their otpauth secrets.
package stubs.server

import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ServerCrypto {
    private val random = SecureRandom()
    private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun rsaKeyPair(bits: Int = 4096): KeyPair =
        KeyPairGenerator.getInstance("RSA").apply { initialize(bits, random) }.generateKeyPair()

    /** Base64 of the X.509 (SubjectPublicKeyInfo) encoding, as the client expects its xSessionPubKey. */
    fun publicKeyBase64(keys: KeyPair): String = Base64.getEncoder().encodeToString(keys.public.encoded)

    /**
     * Reverses the client's header: space-separated Base64 chunks, each RSA/ECB/PKCS1Padding over at
     * most 500 chars of the JSON; the plain chunks are concatenated. Throws on anything malformed.
     */
    fun decryptChunks(value: String, key: PrivateKey): String =
        value.trim().split(Regex("\\s+")).joinToString("") { chunk ->
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
            String(cipher.doFinal(Base64.getMimeDecoder().decode(chunk)), Charsets.UTF_8)
        }

    /** The client's header encryption, for tests that need to forge an x-session-id. */
    fun encryptChunks(plain: String, keys: KeyPair): String = plain.chunked(500).joinToString(" ") { chunk ->
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, keys.public) }
        Base64.getEncoder().encodeToString(cipher.doFinal(chunk.toByteArray(Charsets.UTF_8)))
    }

    /** AES-256-CBC/PKCS5, key = SHA-256(issuerKey), text = Base64(IV + cipher text). */
    fun aesEncrypt(plain: String, issuerKey: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(issuerKey), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }

    fun aesDecrypt(encrypted: String, issuerKey: String): String {
        val bytes = Base64.getDecoder().decode(encrypted)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, aesKey(issuerKey), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    private fun aesKey(issuerKey: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(issuerKey.toByteArray(Charsets.UTF_8)), "AES")

    fun randomHex(bytes: Int): String =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun randomBase64(bytes: Int): String =
        Base64.getEncoder().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    fun randomDigits(count: Int): String = (1..count).map { random.nextInt(10) }.joinToString("")

    /** A random TOTP secret in unpadded Base32 (20 bytes = 32 chars). */
    fun randomBase32Secret(): String = (1..32).map { BASE32[random.nextInt(32)] }.joinToString("")

    /** RFC 6238 code (HMAC-SHA1) for a Base32 secret at [timeMillis]. */
    fun totp(secret: String, timeMillis: Long, period: Int = 30, digits: Int = 6): String {
        var buffer = 0
        var bits = 0
        val key = java.io.ByteArrayOutputStream()
        secret.uppercase().filter { it in BASE32 }.forEach {
            buffer = (buffer shl 5) or BASE32.indexOf(it)
            bits += 5
            if (bits >= 8) { key.write((buffer shr (bits - 8)) and 0xff); bits -= 8 }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 1000 / period).array())
        val offset = hash.last().toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
        var mod = 1
        repeat(digits) { mod *= 10 }
        return (binary % mod).toString().padStart(digits, '0')
    }
}
