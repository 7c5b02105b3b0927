package foundation.merci.external

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.jaredrummler.android.device.DeviceName
import foundation.merci.R
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.security.DevicePolicy
import foundation.merci.external.data.security.SecurityProvider
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.di.foundationModule
import foundation.merci.external.domain.ModuleConfigsInjector
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.concurrent.thread
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

object Foundation {

    lateinit var params: FoundationParams
        private set
    val moduleConfigs = mutableListOf<MCIModuleConfig>()

    fun init(context: Context, init: FoundationParams.() -> Unit) {
        FoundationParams().apply(init).apply {
            // Runs off the main thread because the advertising ID lookup blocks; deviceId reads as
            // empty until this thread finishes, and init does not wait for it.
            thread { this.deviceId = fetchDeviceId(context) }
            // Builds the user agent from values set in the init block, so environment must already
            // be set there for a sandbox build to get its suffix.
            build(context)

            // Assigned before the checks because later checks read params; a failed check throws
            // but still leaves params set.
            this@Foundation.params = this
            if (environment == Environment.UNDEFINED)
                throw NullPointerException("environment must be set")
            if (appId.isEmpty())
                throw NullPointerException("appId must be set")
            if (params.appId.isEmpty())
                throw NullPointerException("appId must be set")

            // check only if the platform requires an appHashSignature
            if (moduleConfigs.find { it is PlatformConfig }?.let { (it as PlatformConfig).requiresAppHash } == true) {
                if (params.appHashSignature.isEmpty())
                    throw NullPointerException("appHashSignature must be set")
            }

            // Without client info the device policy check is skipped.
            clientInfo?.let {
                if (DevicePolicy.shouldBlock(clientInfo = it)) {
                    throw IllegalStateException("Emulator blockage")
                }
            }
        }

        setRxErrorHandler()
        // Must follow the params assignment, since the Koin logger level is read from params.
        setupKoin(context)

        ModuleConfigsInjector().inject(context)
    }

    fun updateSecurityProvider(securityProvider: SecurityProvider?) {
        params.securityProvider = securityProvider
    }

    inline fun <reified T : MCIModuleConfig> getModuleConfig(): T? {
        return moduleConfigs.find { it is T } as? T
    }

    inline fun <reified T : MCIModuleConfig> injectModuleConfig(moduleConfig: T) {
        // One config per type T. The check uses the static type T, so a value typed as
        // MCIModuleConfig makes any existing config count as a duplicate.
        if (moduleConfigs.find { it is T } != null) {
            throw IllegalStateException("ModuleConfig already injected. Cannot override it.")
        }
        moduleConfigs.add(moduleConfig)
    }

    /**
     * Triggers the onSessionCleared callback on all registered MCISessionObservers.
     *
     * Call this when the session data has been cleared.
     *
     * @param context The context to pass to the callbacks
     */
    suspend fun dispatchSessionClearedToObservers(context: Context) {
        // Observers run one after another; if one throws, the rest are not called.
        moduleConfigs.filterIsInstance<MCISessionObserver>().forEach {
            it.onSessionCleared(context)
        }
    }

    /**
     * Inits Koin and injects only and all koin modules defined in the [Foundation] environment.
     */
    private fun setupKoin(context: Context) {
        val koinModules = listOf(foundationModule)
        // If Koin was already started elsewhere, the modules are added to that instance instead of
        // starting a second one.
        GlobalContext.getOrNull()?.apply {
            loadModules(koinModules)
        } ?: startKoin {
            androidLogger(params.koinLoggerLevel())
            androidContext(context)
            modules(koinModules)
        }
    }

    /**
     * Sets the global Rx error handler. A handler set before this call is cached and receives
     * every error except [UndeliverableException], which is ignored.
     */
    private fun setRxErrorHandler() {
        // RxJavaPlugins throws if its plugins are locked down; that failure is swallowed and the
        // existing handler stays.
        runCatching {
            val errorHandler = RxJavaPlugins.getErrorHandler()
            RxJavaPlugins.setErrorHandler { error ->
                when (error) {
                        is UndeliverableException -> Unit
                        else -> errorHandler?.accept(error) ?: error.apply {
                            if (params.clientInfo?.shouldActivateLogcat() == true) printStackTrace()
                            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), error)
                        }
                    }
            }
        }
    }

    /**
     * Fetches the device's advertising ID.
     *
     * Note: fetching the ID may take some time, ensure this call does not happen on the Main
     * thread.
     */
    private fun fetchDeviceId(context: Context): String {
        val foundationPrefs = FoundationPreferences(context)
        return try {
            // A null ID becomes "" and is saved as well.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty().apply {
                foundationPrefs.saveDeviceId(this)
            }
        } catch (exception: Exception) {
            // On any failure, the last saved ID is used, or "" if none was saved.
            foundationPrefs.loadDeviceId().orEmpty()
        }
    }

    class FoundationParams {
        var clientInfo: MCIClientInfoProtocol? = null
        var securityProvider: SecurityProvider? = null
        var versionName: String? = null
            private set
        var environment: Environment = Environment.UNDEFINED
        var appId: String = ""
        var appHashSignature: String = ""
        var deviceId: String = ""
        var userAgent: String = ""
            private set

        /**
         * Returns the logger level for okhttp response/request, which is defined by the client as
         * OkHttp is used by the SDK.
         */
        internal fun networkLoggerLevel() = clientInfo?.networkLoggerLevel ?: HttpLoggingInterceptor.Level.NONE

        /**
         * Returns the Koin logger level defined by the client, or [Level.NONE] if there is no client info.
         */
        internal fun koinLoggerLevel() = clientInfo?.koinLoggerLevel ?: Level.NONE

        /**
         * Fills the params from an SDK client's info. An SDK client is known to the server by its
         * client id, which stands as its app id.
         */
        fun SdkInfo.toFoundation(securityProvider: SecurityProvider?) {
            clientInfo = this
            this@FoundationParams.securityProvider = securityProvider
            this@FoundationParams.environment = environment
            appId = clientId
        }

        /**
         * Should be called only internally when the Foundation class is initialized.
         */
        internal fun build(context: Context) {
            buildUserAgent(context)
        }

        private fun buildUserAgent(context: Context) {
            versionName = context.getString(R.string.merciAgentVersion)
            val appBuildVersion = context.getString(R.string.merciAgentVersionCode).takeIf { it.isNotBlank() }
                ?.let { ".$it" }.orEmpty()
            var agentName = context.getString(R.string.merciAgentName)
            if (environment == Environment.SANDBOX) {
                agentName += "-Sandbox"
            }
            // Spaces are replaced so each part stays a single token; any exception here yields the
            // fixed fallback agent.
            userAgent = try {
                "$agentName/$versionName$appBuildVersion " +
                    DeviceName.getDeviceName().replace(" ", "_") + "/" +
                    Build.HARDWARE.replace(" ", "_") + "/" +
                    Build.VERSION.RELEASE
            } catch (e: Exception) {
                "PROBLEMATIC USER AGENT" // default agent
            }
        }
    }
}
