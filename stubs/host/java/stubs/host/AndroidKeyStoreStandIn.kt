// Stand-in for the device's Android Keystore, for runs under Robolectric (this machine has no
// device keystore). It registers a JCA provider named "AndroidKeyStore" whose keys are plain
// software keys kept in memory for the life of the process; nothing is hardware-backed or persisted.
// It offers only what the project's callers use: KeyStore "AndroidKeyStore", KeyPairGenerator
// "RSA" and KeyGenerator "AES", all driven by KeyGenParameterSpec (or KeyPairGeneratorSpec).
package stubs.host

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn {

    private const val NAME = "AndroidKeyStore"

    /** Alias -> KeyPair or SecretKey, shared by every KeyStore instance of this provider. */
    private val entries = ConcurrentHashMap<String, Any>()

    /** Registers the provider once. It goes last, so the JDK providers still serve plain requests. */
    @Synchronized
    fun install() {
        val existing = Security.getProvider(NAME)
        if (existing is StandInProvider) return
        // A provider left by another Robolectric sandbox sees other android.* classes; replace it.
        if (existing != null) Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    private class StandInProvider : Provider(NAME, "1.0", "In-memory stand-in for the Android Keystore") {
        init {
            add("KeyStore", NAME) { StandInKeyStore() }
            add("KeyPairGenerator", "RSA") { RsaPairGenerator() }
            add("KeyGenerator", "AES") { AesGenerator() }
        }

        private fun add(type: String, algorithm: String, factory: () -> Any) {
            putService(object : Service(this, type, algorithm, "stubs.host.$type$algorithm", null, null) {
                override fun newInstance(constructorParameter: Any?): Any = factory()
            })
        }
    }

    /** Minimal certificate that only carries the public key, as getCertificate(alias).publicKey needs. */
    private class KeyOnlyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String?) = Unit
        override fun toString() = "KeyOnlyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    private class StandInKeyStore : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unsupported("store")

        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            when (val e = entries[alias]) {
                is KeyPair -> e.private
                is SecretKey -> e
                else -> null
            }

        override fun engineGetCertificate(alias: String): Certificate? =
            (entries[alias] as? KeyPair)?.let { KeyOnlyCertificate(it.public) }

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }

        // Keys enter only through the generators below; no caller imports keys or certificates.
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported("setKeyEntry")
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = unsupported("setKeyEntry")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = unsupported("setCertificateEntry")

        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null
    }

    /** Unit-typed, so overrides of void methods can delegate to it. */
    private fun unsupported(what: String) {
        throw UnsupportedOperationException("AndroidKeyStore stand-in does not support $what")
    }

    /** Reads alias and key size from the spec; a size of -1 (unset) falls back to the default. */
    private fun aliasAndSize(params: AlgorithmParameterSpec?, defaultSize: Int): Pair<String, Int> = when (params) {
        is KeyGenParameterSpec -> params.keystoreAlias to params.keySize
        is KeyPairGeneratorSpec -> params.keystoreAlias to params.keySize
        else -> throw InvalidAlgorithmParameterException("Expected KeyGenParameterSpec, got $params")
    }.let { (alias, size) -> alias to (if (size > 0) size else defaultSize) }

    private class RsaPairGenerator : KeyPairGeneratorSpi() {
        private var spec: Pair<String, Int>? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = unsupported("init without KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = aliasAndSize(params, 2048)
        }

        override fun generateKeyPair(): KeyPair {
            val (alias, size) = spec ?: throw IllegalStateException("Not initialized")
            // Software RSA from the regular providers, which come before this one.
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(size) }.generateKeyPair()
            entries[alias] = pair
            return pair
        }
    }

    private class AesGenerator : KeyGeneratorSpi() {
        private var spec: Pair<String, Int>? = null

        override fun engineInit(random: SecureRandom?) = unsupported("init without KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = unsupported("init without KeyGenParameterSpec")

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = aliasAndSize(params, 256)
        }

        override fun engineGenerateKey(): SecretKey {
            val (alias, size) = spec ?: throw IllegalStateException("Not initialized")
            val raw = KeyGenerator.getInstance("AES").apply { init(size) }.generateKey().encoded
            return SecretKeySpec(raw, "AES").also { entries[alias] = it }
        }
    }
}
