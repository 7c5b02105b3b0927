/*
 * Persists objects as encrypted JSON for subclasses, and offers Rx wrappers and file deletion.
 * Store and load apply the same test to choose a path. On API level 22 or lower with the Jetpack
 * Security flag set, the wrapper's Jetpack Security calls handle fileName alone. Otherwise the
 * ciphertext and its encrypted key go to two private files, which load reads back as a pair. The
 * flag is seeded from the first PlatformConfig and changed by enableJetpackSecurity and
 * disableJetpackSecurity, so the flag at load time decides which format is expected.
 */
package foundation.merci.external.arch.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.gojuno.koptional.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import foundation.merci.external.Foundation
import foundation.merci.external.data.local.KeyStoreWrapper
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException
import java.lang.reflect.Type

/**
 * This class is used to add intermediate encryption layer.
 *
 * It encrypts your desired data and saves the encrypted data and its encrypted key
 * in the filesystem in different files.
 */
abstract class BaseKeystore {

    private var isJetpackSecurityEnabled: Boolean = false

    /**
     * Stays false when no PlatformConfig is registered.
     */
    init {
        isJetpackSecurityEnabled = Foundation
            .moduleConfigs
            .filterIsInstance<PlatformConfig>()
            .firstOrNull()
            ?.isJetpackSecurityEnabled ?: false
    }

    /**
     * Returns silently when the wrapper is missing or encrypt returns null, so a skipped write
     * looks the same as a successful one to the caller.
     */
    protected fun <T : Any> store(context: Context, data: T, fileName: String, fileSymKey: String) {
        val keyStoreWrapper =
            KeyStoreWrapper.instance ?: return MerciLogger.debug { "PANIC: [Store] KeyStoreWrapper not initialized" }

        val gson = Gson()
        val jsonString = gson.toJson(data)

        if (Build.VERSION.SDK_INT <= JETPACK_SECURITY_MIN_VERSION && isJetpackSecurityEnabled) {
            keyStoreWrapper.encryptWithJetpackSecurity(context, fileName, jsonString)
            return
        }

        val encryptedData = keyStoreWrapper.encrypt(jsonString) ?: return
        // MODE_PRIVATE overwrites existing files, so each store replaces both the data file and
        // the key file.
        val dataStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        val keyStream = context.openFileOutput(fileSymKey, Context.MODE_PRIVATE)
        dataStream.use {
            it.write(encryptedData.encryptedData.toByteArray())
        }
        keyStream.use {
            it.write(encryptedData.encryptedKey.toByteArray())
        }
    }

    /**
     * On the file path, a missing file, a read or decrypt failure or a Gson error all yield null;
     * errors other than FileNotFoundException are logged first.
     */
    protected fun <T> load(context: Context, fileName: String, fileSymKey: String, type: Type): T? {
        val keyStoreWrapper =
            KeyStoreWrapper.instance ?: return let {
                MerciLogger.debug { "PANIC: [Load] KeyStoreWrapper not initialized" }
                null
            }

        if (Build.VERSION.SDK_INT <= JETPACK_SECURITY_MIN_VERSION && isJetpackSecurityEnabled) {
            // This branch has no try/catch, so exceptions thrown here or by fromJson reach the
            // caller.
            val jsonString = keyStoreWrapper.decryptWithJetpackSecurity(context, fileName) ?: return null

            val builder = GsonBuilder()
            val gson = builder.createCustomGson()

            return gson.fromJson<T>(jsonString, type)
        }

        val encryptedString = try {
            context.openFileInput(fileName).bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            return null
        } catch (e: Exception) {
            MerciLogger.debug(e)
            return null
        }

        val symKey = try {
            context.openFileInput(fileSymKey).bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            return null
        } catch (e: Exception) {
            MerciLogger.debug(e)
            return null
        }

        return try {
            val plainText = keyStoreWrapper.decrypt(symKey, encryptedString) ?: return null

            val builder = GsonBuilder()
            val gson = builder.createCustomGson()

            gson.fromJson<T>(plainText, type)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: Exception) {
            MerciLogger.debug(e)
            null
        }
    }

    /**
     * store runs on subscription; thrown exceptions become onError, while a skipped write still
     * completes.
     */
    protected fun <T : Any> storeOperator(
        context: Context,
        data: T,
        fileName: String,
        fileSymKey: String
    ): Completable =
        Completable.create { emitter ->
            store(context, data, fileName, fileSymKey)
            emitter.onComplete()
        }

    protected fun <T : Any> loadOperator(
        context: Context,
        fileName: String,
        fileSymKey: String,
        type: Type
    ): Single<Optional<T>> =
        Single.create<Optional<T>> { emitter ->
            val optional = load<T>(context, fileName, fileSymKey, type)
            // A null load result becomes None, so missing or unreadable data emits an empty
            // Optional rather than an error.
            emitter.onSuccess(Optional.toOptional(optional))
        }

    protected fun deleteFilesOperator(
        context: Context,
        ignoreErrors: Boolean,
        files: Set<String>
    ): Completable =
        Completable.create { emitter ->
            try {
                // deleteFile returns false for an absent file rather than throwing; an exception
                // stops the loop and leaves later names undeleted.
                files.forEach { context.deleteFile(it) }
                emitter.onComplete()
            } catch (e: Exception) {
                MerciLogger.debug(e)
                if (ignoreErrors)
                    emitter.onComplete()
                else
                    emitter.onError(e)
            }
        }

    /**
     * True only on API level 22 or lower, with Jetpack Security enabled in PlatformConfig, for an
     * app updated since install. A fresh install has equal install and update times and returns
     * false. It reads the config, not the toggled field.
     */
    fun checkMigrationRequisites(context: Context): Boolean {
        if (Build.VERSION.SDK_INT > JETPACK_SECURITY_MIN_VERSION)
            return false

        val platformConfig = Foundation.moduleConfigs
            .filterIsInstance<PlatformConfig>()
            .firstOrNull() ?: return false

        if (!platformConfig.isJetpackSecurityEnabled)
            return false

        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (exception: PackageManager.NameNotFoundException) {
            return false
        }

        return packageInfo.firstInstallTime != packageInfo.lastUpdateTime
    }

    fun disableJetpackSecurity() {
        isJetpackSecurityEnabled = false
    }

    fun enableJetpackSecurity() {
        isJetpackSecurityEnabled = true
    }

    companion object {
        /**
         * Inclusive bound: the Jetpack Security path applies at API level 22 and below.
         */
        private const val JETPACK_SECURITY_MIN_VERSION = 22
    }
}
