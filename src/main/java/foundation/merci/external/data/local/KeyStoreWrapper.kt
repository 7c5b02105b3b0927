/*
 * Protects strings on the device in two ways. The first is a hybrid scheme: each string is
 * encrypted with a fresh AES key, and that key is wrapped with an RSA pair held in the Android
 * Keystore. The second is whole-file encryption through Jetpack Security's EncryptedFile under an
 * AES-256-GCM master key. The RSA pair is loaded, or generated if absent, once in the constructor
 * and kept in keyPair. The single shared instance is built through instantiate, and only when the
 * returned Completable is subscribed. Both Base64 strings produced by encrypt must be kept and
 * passed back together to decrypt.
 */
package foundation.merci.external.data.local

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.marshmallowOrGreater

import io.reactivex.rxjava3.core.Completable

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Alias used both to look up and to generate the RSA pair, so both paths reach the same keystore
 * entry.
 */
private const val KEY_ALIAS = "merciKey"
/**
 * Used to wrap and unwrap the AES key; it must match the block mode and padding declared when the
 * pair is generated, or Cipher.init rejects the key.
 */
private const val CRYPT_ALG = "RSA/ECB/PKCS1Padding"

/**
 * Flags for getEncryptedFile: read mode yields null for a missing file, and write mode deletes an
 * existing file first.
 */
private const val MODE_READ = 1
private const val MODE_WRITE = 2

class KeyStoreWrapper(context: Context) {

    /**
     * Set in init; encrypt and decrypt check it and return null rather than throw when it is
     * missing.
     */
    private var keyPair: KeyPair? = null

    companion object {

        /**
         * Written only by instantiate, through the private setter.
         */
        internal var instance: KeyStoreWrapper? = null
            private set

        @SuppressLint("CheckResult")
        fun instantiate(context: Context): Completable {

            // The null check runs when instantiate is called, but the wrapper is only built, with
            // its keystore access and possible key generation, when the Completable is subscribed.
            return if (instance == null) {
                Completable.create { emitter ->
                    instance = KeyStoreWrapper(context)
                    emitter.onComplete()
                }
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * load(null) must run before the keystore can be queried; reusing a stored pair keeps keys
     * wrapped in earlier runs decryptable.
     */
    init {

        val androidKeyStore = KeyStore.getInstance("AndroidKeyStore")
        androidKeyStore.load(null)

        keyPair = getAndroidKeyStoreAsymmetricKeyPair(androidKeyStore, KEY_ALIAS)

        if (keyPair == null) {
            keyPair = createAndroidKeyStoreAsymmetricKey(context, KEY_ALIAS)
        }
    }

    fun encrypt(data: String): EncryptedData? {

        val keyPair = keyPair ?: run {
            MerciLogger.debug { "PANIC: [Encrypt] keyPair not initialized" }
            return null
        }

        // Data is encrypted with a fresh AES key, which is then wrapped with the RSA public key
        val keyGenerator = KeyGenerator.getInstance("AES")
        // 128 bits gives a 16-byte key, small enough for a single PKCS#1 RSA block.
        keyGenerator.init(128)
        val key = keyGenerator.generateKey()

        // The same bare "AES" transformation is used in decrypt, so both sides get the same
        // provider default mode and padding.
        val cipher1 = Cipher.getInstance("AES")
        cipher1.init(Cipher.ENCRYPT_MODE, key)
        // Kotlin's toByteArray encodes as UTF-8, matching the String(bytes) decoding in decrypt.
        val byteCipherText = cipher1.doFinal(data.toByteArray())

        val rsaCipher = Cipher.getInstance(CRYPT_ALG)
        rsaCipher.init(Cipher.ENCRYPT_MODE, keyPair.public)
        val encodedKey = rsaCipher.doFinal(key.encoded)

        // Base64.DEFAULT may insert line breaks; decrypt decodes with the same flag.
        return EncryptedData().apply {
            encryptedKey = Base64.encodeToString(encodedKey, Base64.DEFAULT)
            encryptedData = Base64.encodeToString(byteCipherText, Base64.DEFAULT)
        }
    }

    fun encryptWithJetpackSecurity(applicationContext: Context, filename: String, data: String) {

        var target: File? = null
        var backup: File? = null
        try {
            // Failures are logged and swallowed, so the caller cannot tell whether the write
            // happened. The previous file is kept aside and put back if the write fails.
            target = applicationContext.getFileStreamPath(filename)
            // The backup sits next to the target; any stale backup is deleted before the rename so
            // renameTo is not blocked.
            backup = File(target.path + ".bak")
            if (target.exists()) {
                backup.delete()
                target.renameTo(backup)
            }
            // EncryptedFile will not open an output stream over an existing file, which is why the
            // target is moved aside before this call.
            val file = getEncryptedFile(applicationContext, filename, MODE_WRITE) ?: return

            file.openFileOutput().use {
                it.write(data.toByteArray())
            }
            // The backup is dropped only after the stream has closed without an exception.
            backup.delete()
        } catch (e: Exception) {
            MerciLogger.debug(throwable = e)
            // On failure, any partly written target is removed and the previous file renamed back
            // into place.
            if (target != null && backup != null && backup.exists()) {
                target.delete()
                backup.renameTo(target)
            }
        }

    }

    /**
     * The RSA private key unwraps the AES key, which then decrypts the data. Bad Base64 or a wrong
     * key throws from here, because nothing catches it; null comes back only when keyPair is
     * missing.
     */
    fun decrypt(encryptedKeyStr: String, encryptedDataStr: String): String? {

        val keyPair = keyPair ?: run {
            MerciLogger.debug { "PANIC: [Decrypt] keyPair not initialized" }
            return null
        }

        val rsaCipher = Cipher.getInstance(CRYPT_ALG)
        rsaCipher.init(Cipher.DECRYPT_MODE, keyPair.private)
        val encKey = rsaCipher.doFinal(Base64.decode(encryptedKeyStr, Base64.DEFAULT))
        // The whole unwrapped array becomes the key, so the 16 bytes from encrypt give an AES-128
        // key.
        val originalKey = SecretKeySpec(encKey, 0, encKey.size, "AES")

        val cipher1 = Cipher.getInstance("AES")
        cipher1.init(Cipher.DECRYPT_MODE, originalKey)
        val str = cipher1.doFinal(Base64.decode(encryptedDataStr, Base64.DEFAULT))

        return String(str)
    }

    fun decryptWithJetpackSecurity(applicationContext: Context, filename: String): String? {

        return try {
            // Null when the file does not exist; otherwise the whole decrypted content is read as
            // text.
            getEncryptedFile(applicationContext, filename, MODE_READ)?.openFileInput()?.bufferedReader()?.use { it.readText() }
        } catch (e: Exception) {
            MerciLogger.debug { "PANIC: decryptWithSecurityCrypto failed" }
            MerciLogger.debug(throwable = e)
            null
        }
    }
    
    /**
     * @param applicationContext Application context
     * @param fileName The name of te file to open, create, or edit.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun getEncryptedFile(applicationContext: Context, fileName: String, inReadMode: Int): EncryptedFile? {

        // Resolves the name inside the app's private files directory.
        val file = applicationContext.getFileStreamPath(fileName)

        if (inReadMode == MODE_READ && !file.exists()) {
            return null
        }

        if (inReadMode == MODE_WRITE) {
            if (file.exists()) {
                file.delete()
            }
        }

        // Creates a file with this name, or replaces an existing file
        // that has the same name. Note that the file name cannot contain
        // path separators.

        val masterKey = MasterKey.Builder(applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // The master key builder sets no explicit alias, so every call resolves to the library's
        // default key and earlier files stay readable.
        return EncryptedFile.Builder(applicationContext, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
    }

    /* KEY SETUP */

    private fun createAndroidKeyStoreAsymmetricKey(context: Context, alias: String): KeyPair {

        marshmallowOrGreater()
        // Generating inside the AndroidKeyStore provider stores the pair under the alias, so later
        // runs find it.
        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

        // API 23 and above take KeyGenParameterSpec; older releases need the certificate-based
        // KeyPairGeneratorSpec.
        if (marshmallowOrGreater()) {
            initGeneratorWithKeyGenParameterSpec(generator, alias)
        } else {
            initGeneratorWithKeyPairGeneratorSpec(context, generator, alias)
        }

        val keyPair = generator.generateKeyPair()
        return keyPair
    }

    private fun initGeneratorWithKeyPairGeneratorSpec(context: Context, generator: KeyPairGenerator, alias: String) {

        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // The older spec requires a self-signed certificate validity range; here it runs from now
        // for 20 years.
        end.add(Calendar.YEAR, 20)

        val keyPairGeneratorSpecBuilder = KeyPairGeneratorSpec.Builder(context)
            .setAlias(alias)
            .setSerialNumber(BigInteger.ONE)
            .setSubject(X500Principal("CN=$alias CA Certificate"))
            .setStartDate(start.time)
            .setEndDate(end.time)

        generator.initialize(keyPairGeneratorSpecBuilder.build())
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun initGeneratorWithKeyGenParameterSpec(generator: KeyPairGenerator, alias: String) {

        // The encrypt and decrypt purposes, ECB and PKCS#1 padding must agree with CRYPT_ALG for
        // both cipher inits to accept this key.
        val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)

        generator.initialize(builder.build())
    }

    private fun getAndroidKeyStoreAsymmetricKeyPair(keyStore: KeyStore, alias: String): KeyPair? {

        return try {
            // getKey returns null for an unknown alias; the public key is taken from the stored
            // certificate.
            val privateKey = keyStore.getKey(alias, null) as PrivateKey?
            val publicKey = keyStore.getCertificate(alias)?.publicKey

            // Both halves are needed; any missing part or exception yields null, which makes init
            // generate a new pair under the same alias.
            if (privateKey != null && publicKey != null) {
                KeyPair(publicKey, privateKey)
            } else {
                null
            }
        } catch (e: Exception) {
            MerciLogger.debug(throwable = e)
            null
        }
    }
}
