package foundation.merci.external.data.security

import java.nio.ByteBuffer
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor
import kotlin.math.pow

/**
 * Time-based one-time passwords (RFC 6238) for the accounts' otpauth tokens.
 */
object SecurityController {

    enum class SecurityAlgorithm(val macName: String) {
        SHA_1("HmacSHA1"), SHA_256("HmacSHA256"), SHA_512("HmacSHA512");

        companion object {
            fun createFromString(rawValue: String?): SecurityAlgorithm? =
                when (rawValue?.uppercase()?.replace("-", "")?.replace("_", "")) {
                    "SHA1" -> SHA_1
                    "SHA256" -> SHA_256
                    "SHA512" -> SHA_512
                    else -> null
                }
        }
    }

    /**
     * The moving factor: the count of whole periods since the epoch.
     */
    class SecurityFactor(private val period: Double) {
        fun counter(date: Date): Long = floor(date.time / 1000.0 / period).toLong()
    }

    fun hash(date: Date, factor: SecurityFactor, algorithm: SecurityAlgorithm, digits: Int, secret: String?): String {
        val mac = Mac.getInstance(algorithm.macName)
        mac.init(SecretKeySpec(base32Decode(secret.orEmpty()), algorithm.macName))
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(factor.counter(date)).array())
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        return (binary % 10.0.pow(digits).toInt()).toString().padStart(digits, '0')
    }

    private fun base32Decode(value: String): ByteArray {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        value.uppercase().filter { it != '=' && !it.isWhitespace() }.forEach { char ->
            val index = alphabet.indexOf(char)
            require(index >= 0) { "Invalid base32 secret" }
            buffer = (buffer shl 5) or index
            bits += 5
            if (bits >= 8) {
                out.write((buffer shr (bits - 8)) and 0xff)
                bits -= 8
            }
        }
        return out.toByteArray()
    }
}
