/*
 * Creates and holds the single SDK object that a host app uses to authenticate a user by VAT
 * number, open SDK modules inside an activity and list customer accounts. A companion factory,
 * reached through Builder, creates the instance on the first build. Later builds only swap the
 * client hooks. The constructor starts Foundation and registers Koin bindings and the analytics
 * dispatcher. It then builds the key store and loads the session in the background, and only after
 * that starts the sync managers and the issuer use case. Public operations share one pipeline:
 * authOperator settles issuer authentication, then loadRemoteData pulls home and account data, and
 * results come back on the main thread. Steps post log entries tagged with this instance's hash
 * code, and subscriptions are added to the inherited disposables.
 */
package kit.merci

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import foundation.merci.external.Environment
import foundation.merci.external.Foundation
import foundation.merci.external.FoundationContract
import foundation.merci.external.SdkInfo
import foundation.merci.external.bus.MerciRxBus
import foundation.merci.external.data.local.KeyStoreBuilder
import foundation.merci.external.data.model.MCICallback
import foundation.merci.external.data.model.MCICustomerAccountInfo
import foundation.merci.external.data.model.MCILogData
import foundation.merci.external.data.model.MCILogResult
import foundation.merci.external.data.model.MCILogTag
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.MCICreateAccountDispatcher
import foundation.merci.external.di.MCIUnauthorizedDispatcher
import foundation.merci.external.di.MCIWithdrawSupportDispatcher
import foundation.merci.external.event.ClientEventCallback
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.service.MCILoggerService
import foundation.merci.external.session.SessionManager
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.maskedVatNumber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.schedulers.Schedulers

import kit.merci.analytics.AnalyticsCallback
import kit.merci.analytics.AnalyticsDispatcher
import kit.merci.analytics.model.MCIAnalyticsStatus
import kit.merci.analytics.model.UserAuthenticationEvent
import kit.merci.auth.domain.IssuerUseCase
import kit.merci.exceptions.MerchantNotFound
import kit.merci.injector.SDKPlatformController
import kit.merci.provider.ClientProvider
import kit.merci.provider.ClientSecurityProvider
import kit.merci.sdk.components.ComponentProvider
import kit.merci.sdk.components.MCIModule
import kit.merci.ui.ProcessingFragment
import kit.merci.wallet.service.data.sync.WalletSyncManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools

/**
 * Entry object of the SDK, built only through Builder and the companion factory so that one
 * instance is shared process-wide. Constructor parameters feed the init block and are not kept as
 * properties. The optional client event callback is handed to FoundationContract, and
 * updateClientSetup can replace it later.
 */
class MerciSDK(
    application: Application,
    environment: Environment,
    clientProvider: ClientProvider?,
    securityProvider: ClientSecurityProvider?,
    clientEventCallback: ClientEventCallback? = null,
    sdkInfo: SdkInfo
) : FoundationContract(clientEventCallback), KoinComponent {

    /**
     * Owns the process-wide instance and the factory that either creates it or updates the
     * existing one.
     */
    companion object {

        /**
         * Holds an Application reference for the life of the process, which is why the
         * static-field lint warning is suppressed. Reading it before the first build throws
         * UninitializedPropertyAccessException, so callers check isInitialized first.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: MerciSDK
            private set

        /**
         * True once newInstance has assigned instance at least once. It is never reset, so it
         * stays true for the rest of the process.
         */
        val isInitialized: Boolean get() = this::instance.isInitialized

        /**
         * Returns the shared instance. On a repeat call only the security provider, event callback
         * and client provider are applied. The clientId, clientSecret and environment passed in
         * that call are not used, because SdkInfo is built only in the first-call branch.
         */
        private fun newInstance(
            application: Application,
            clientId: String,
            clientSecret: String,
            environment: Environment,
            clientProvider: ClientProvider?,
            securityProvider: ClientSecurityProvider?,
            clientEventCallback: ClientEventCallback? = null
        ): MerciSDK {
            // Snapshot taken before the else branch assigns instance, so the log below reports
            // whether this call found an existing instance or created one.
            val isInitialized = isInitialized
            if (isInitialized) {
                instance.updateClientSetup(securityProvider, clientEventCallback, clientProvider)
            } else {
                // Each SdkInfo field is picked per environment with an exhaustive when, so adding
                // a new Environment value forces a compile error here until every field handles
                // it. Debug is fixed to false for SDKs built through this path.
                val sdkInfo = SdkInfo(
                    baseUrl = when (environment) {
                        Environment.SANDBOX -> "bbbcab56426f4aad266e9590d8ccd305249fd5ddb502d8403fc6912686bd78338542534514cf1def606a61a5fecb53f5c639c29402e939d5fe376f671c3954a4c65c15e122ae7b67c084156444aa3f0ad513353d655d2208fbf663d696cccce5"
                        Environment.PRODUCTION -> "9f6a8802849c52a2f5b0c86fb8006c43ff4588aacae22351835439f191d8fa885a5aae98fd861beff46e9f926e9ca09537fa5b27240d781f766a47d4353861cc6a355a267bb834bd0a1d727fe51d78e7"
                        Environment.UNDEFINED -> ""
                    },
                    bearerOther = when (environment) {
                        Environment.SANDBOX -> "dac7757581f76a2462fee4a73ec5ac7877543fafc6320fa4e4811050f286ef86e7c41d1a9d3107ca04209a8f3d165a6c95e53a055fe3475ec01c7905896935e92d7ecfbd3d4665377ed7476223afaa1d2c2d4cad774f1652978aef5f8707ec17323d97fcec421bb0b04b904bab335c2a97c03162291cd3016fbd0fffb8fe976b052f7b2c3b80d961e8fd7845d034718d22d2fc03cd568a0e2c9c47682461e88a10a0577cf59d31cbd5468fcf8996936065a4305ee1f61cd78bb4376be867e7d8db6dc1af935ab5697ce1de4cc89c3044da94403c9024f40721a6bb0405fcbc06459a91425f2d81e6a38ceb4e204364812d3eccd85c92537d13b790d635f34dc7a610b561143a462760e30d94dad91c5738ed98d68ea0088f4b1ad9187f9ced4adc447ceddc9a6933cf2cc6eed11a7d92d8b817c3a1b308872ccaf06f3d1230223825530d5ecd6bb9b35353ea5c1210b6"
                        Environment.PRODUCTION -> "857ab457dec02a400728f0543a1ed77e18e8a3de729b04bc5049c751d103867dc9f1b88d53ae49b759a5d8d75bc88ee355a468e548b1f839cc2432771572c6b6647cb0db11cb62d220ee15d4b113ca128da1e133c05788af9ea9a2b9d39350894e94ebd4f661b003d1317d997fb022df26ab20ffdc6e619ad4b8db2bbe0b60bc51fb4b1242e9fe620778934a9044cff5091ce941f53d114d559f40826c97b5d3047d28abfc31393be446806526094dc4aced7999f995458a13e773a6ae68fd5ee427a0916dacb4bfdc7ebb6fe2c031c5b76dd60b7c693642a34e67ce43cbd4d3a7a54bda303796ccd6bb1e4c80c127643bba4f60148a5203de6bb970ae15fd7d0c50bc658f536f3245aed177e71d72b4b73a2e20341647791758b8e866d74386021d4a43155db46ffbe20ae9614867ef40daa60db5b0b77db98f6839147a8f81536468392965de5fe1e19f3924d19600"
                        Environment.UNDEFINED -> ""
                    },
                    sslKeyPin = when (environment) {
                        Environment.SANDBOX -> "3c03674905361a1592cf7f94fe71d81b35d2e6495e15a5a2f7a3f56e8460ffd15bccf8a03416bcf0c500d48b6816ae61cd2f07a4aa92cfdb96062cf83bd86f440d3716ee5c9f09ed22e08302768efa8ede0745821366f0726d64a107c934be65"
                        Environment.PRODUCTION -> "c39ba74c5e0742f68d5b72316bf36292d9c1782e6dc8a37c2e193dc0f14065fddc914ee83689a58c5be3bdec17b9bf7666f72f4d4b7d95f278241daa3b399820c6e1f7a681b36299daeee743e1173635c53e8c223484c42438b334de7595cba2"
                        Environment.UNDEFINED -> ""
                    },
                    sslKeyPinBkp = when (environment) {
                        Environment.SANDBOX -> "62d49e9d7a8aa0aa042ae2e86d1fc363d756f6cb93c9b4b13e4c3dba525adb1cf8447f5584c35851ec9d267e49f61b85c369b428ab617912c636260254726636b9d89a5d3abf0aa0f4d4a7ea8ba0628aa31126bc4025e09c3fcb2d4a63c379c87689624ef0bef1330276f28f37bd4db849414998727aeb649fce3f255dcb8386"
                        Environment.PRODUCTION -> "100c9bab29a6aa10703122e8162c7a1cb220746655e73ad459664226b34d1bed63472ace0ad37118349a47c0d9554b581ac963ab9178a75e9e1f8ff469f1db7825d0ad1675329b98ca80e034669137df329a24c5eda41ee6912c5435a475665fbbbcadc002bee85a8c386be1b7d6acf6bf8b62c2c67817ab4de2fb0f0632ca59"
                        Environment.UNDEFINED -> ""
                    },
                    issuerKey = when (environment) {
                        Environment.SANDBOX -> "92f638f31b6c7c71a47bec2f3a9409fa1ee87ce2112ff139f1831548a2792570257a916f9a6da4f4f9dde07266e3db8960cd15e58778f804ea4825fc791ec3ad683fb444bd96d07f63b8635937fbfb70cf2f350cc8b6aed351d66bddfa3e2413"
                        Environment.PRODUCTION -> "92f638f31b6c7c71a47bec2f3a9409fa1ee87ce2112ff139f1831548a2792570257a916f9a6da4f4f9dde07266e3db8960cd15e58778f804ea4825fc791ec3ad683fb444bd96d07f63b8635937fbfb70cf2f350cc8b6aed351d66bddfa3e2413"
                        Environment.UNDEFINED -> ""
                    },
                    clientId = clientId,
                    clientSecret = clientSecret,
                    environment = environment,
                    debug = false,
                    xSessionPubKey = "fd29404d39e2cbb56facad66b1bb0f6f23d5f56b0e1c98ef0b3fdd247f4506f44c7487a39f7b8119f603b16230b15b047655a9dce24c186924cee5635a0b57d35378d970f0ca33a16cd89ab9d91d2aef40a1eefafbd03addb1039ee4f1958ed6b3d3a4e665b06c78a88620b2d77f38b376c5be2088877b116731d7c6aab440bf4d938f743b2e5e942d21b6119936a3cfe7ba87397f6f41f27e683eb595f6f53de6696a5ab98e097b7d5a567ce177fc9142badec27d438df85417186f74da3ff45ce970ae060d4dd57e7dfc4a8000742178cc9734d21906b23a37d877f9bedc511525813f81cdfe3547aae4fe32f60d2536d76db5077c459ca9178569bdc5573816f900e8fe91ef87cc7144f7fe2cfee17d0450719c79ec6a3b45ba63a86dab15fe2618af0143c0d4ecfa7dbcda2f04f61ed5853b3b2e147811fb4ce13b53872c81bb8834d0eff2fef0d5a2b0c184b83808ff8071204d87bf993a4fe4b35bf0b3889ab24fe814a9f31fcb572ea6c9d49efbf30969b7b1237a2a80fb50a0bcd6ef7989c5893da5c38ed6a7642a9beb35af33f1e57e4030aa42c27c81750f278472d22d9c53e8ca98e736801ce9cc504ba79068e59298017dadcc7f2db61a94b8456c75380ea5de20ae1b29bcd424f18aefebbe4e90dc78b8698589cf27ecf56aef7fb636d4fdf0229d475c98c745903bc0252f8e956745452573c58f807d00faa2f8d1266fb3117a06ccdb39010200152ddfa1114ff236614bfd84da0be3b29e9ba2aef490e71b6ca6a1c7e46db0bedcdc842bf9e9d972fa16bdd2fe634aa1054a081f410991cf3b219e3ede1dd870aefa600f65c7565e1ddf6db61a49300d4a545d70f42aab0553cab4ffa94840b972b7fa232d4330180319ba6b25ade99cce216f27e8fb0ec1afd803794b6a06a05173d9c97f474eb780fe96395495c36831f71ce9d78c70e845140fa2dbda3bdc2880f87d4e24dffc62f71cc42d7ec9c3fc252259177569ef79a276abe00b4325f1f22d9e1eb56e9ccefcb81d9485164e1b3982bf7c1d8dfd5b98e2002500139613873e7036b41cc62ddb4c8da6016d132880dde216a3f6d4b993ab2a4f55536d338efdfa4f001a99b54cfc3172f99cb073b3"
                )
                // Assigning instance runs the constructor's init block synchronously, which starts
                // Foundation and Koin before this factory returns; the session load it kicks off
                // finishes later, on the main thread.
                instance = MerciSDK(
                    application = application,
                    environment = environment,
                    clientProvider = clientProvider,
                    securityProvider = securityProvider,
                    clientEventCallback = clientEventCallback,
                    sdkInfo = sdkInfo
                )
            }
            // Posted on both the create and the update path; the text records which one ran, for
            // example "Already initialized: true" for a second build.
            instance.postLog(
                tag = MCILogTag.INSTANTIATE,
                result = MCILogResult.BEGIN,
                customData = CustomData(text = "Already initialized: $isInitialized")
            )

            // Callers of the first build get an object whose background setup may still be
            // running; MerciRxBus.platformInitialized emits true once that setup succeeds.
            return instance
        }
    }

    /**
     * Collects the required constructor arguments up front and the optional event callback through
     * a fluent setter before delegating to newInstance.
     */
    class Builder(
        private val application: Application,
        private val clientId: String,
        private val clientSecret: String,
        private val environment: Environment,
        private val clientProvider: ClientProvider?,
        private val securityProvider: ClientSecurityProvider?
    ) {

        private var clientEventCallback: ClientEventCallback? = null

        /**
         * Returns this builder, so calls can be chained before build.
         */
        fun clientEventCallback(clientEventCallback: ClientEventCallback) = apply {
            this.clientEventCallback = clientEventCallback
        }

        /**
         * Calling build twice returns the same MerciSDK, and the second call only refreshes hooks,
         * so a different environment or client credentials passed later will not take effect.
         */
        fun build(): MerciSDK = newInstance(
            application,
            clientId,
            clientSecret,
            environment,
            clientProvider,
            securityProvider,
            clientEventCallback
        )
    }

    /**
     * Extra log fields serialized to JSON by Gson in postLog. Callers pass the VAT number already
     * masked through maskedVatNumber, and unset fields stay null.
     */
    private data class CustomData(
        val module: String? = null,
        val text: String? = null,
        val vatNumber: String? = null
    )

    // Resolved lazily; null when no dispatcher is registered in Koin
    private val authenticationDispatcher: MCIAuthenticationDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().getOrNull<MCIAuthenticationDispatcher>()
    }
    /**
     * Assigned in init once Foundation has been started; used by start to open the requested
     * module.
     */
    private val componentProvider: ComponentProvider

    /**
     * Null until the background key store and session load in init succeeds. authOperator and
     * revokeAuthentication both check for null and log a non-fatal entry instead of failing.
     */
    private var issuerUseCase: IssuerUseCase? = null
    /**
     * Processing dialog shown by start. Kept non-null only while a launch is in progress, so a
     * second start before it is dismissed reuses it rather than stacking dialogs.
     */
    private var processingLoader: ProcessingFragment? = null

    /**
     * Makes loadRemoteData do a full home and accounts load for a logged customer only once. It is
     * set back to true by revokeAuthentication and before each issuer authentication in
     * authOperator.
     */
    private var isFirstRun: Boolean = true

    /**
     * Order matters: Foundation must be initialised with the SDK info before the Koin modules and
     * analytics dispatcher are registered, and the asynchronous chain depends on the key store
     * existing before the session operator loads.
     */
    init {
        // The lambda converts this SDK's info, with the client's security provider, into
        // Foundation's configuration.
        Foundation.init(application) {
            sdkInfo.toFoundation(securityProvider)
        }
        componentProvider = ComponentProvider(application)
        // Registers the client hook bindings in the running Koin context, so later lookups such as
        // the authentication dispatcher resolve against them.
        setupKoin(clientProvider = clientProvider)
        // shouldReplace is false on first construction, so this throws IllegalStateException if an
        // MCISdkAnalyticsDispatcher is already present in AnalyticsDispatcher.
        injectAnalyticsDispatcher(provider = clientProvider, shouldReplace = false)
        // The key store is built first and the session operator loads only after it completes,
        // both off the main thread, with the result observed on the main thread.
        KeyStoreBuilder.build(application)
            .andThen(
                SessionManager.loadSessionOperator(application)
            )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Sync managers and the issuer use case start only after a session is loaded.
                // Before that, issuerUseCase stays null and public calls take their null branches.
                FoundationSyncManager.init(application, false)
                WalletSyncManager.init(application, false)
                issuerUseCase = IssuerUseCase.newInstance(application)
                // Signals other SDK parts that platform setup finished; nothing is emitted on the
                // error path.
                MerciRxBus.platformInitialized.onNext(true)
                postLog(tag = MCILogTag.INSTANTIATE, result = MCILogResult.SUCCESS)
            }, {
                // On failure the SDK stays constructed, but issuerUseCase remains null and
                // platformInitialized never emits true.
                MerciLogger.debug(message = null, it)
                postLog(tag = MCILogTag.INSTANTIATE, exception = it)
            })
            .addToComposite(disposables)
    }

    /**
     * Applies the hooks from a repeat build to the existing instance without re-running any of the
     * init setup.
     */
    private fun updateClientSetup(
        securityProvider: ClientSecurityProvider?,
        clientEventCallback: ClientEventCallback?,
        clientProvider: ClientProvider?,
    ) {
        updateCallback(clientEventCallback)
        Foundation.updateSecurityProvider(securityProvider)
        // Replace mode swaps the existing MCISdkAnalyticsDispatcher for one bound to the new
        // provider instead of throwing.
        injectAnalyticsDispatcher(clientProvider, true)
    }

    /**
     * Starts a user session for the given VAT number and reports through callback on the main
     * thread. Both the log and the error text carry only the masked number.
     */
    fun authenticate(vatNumber: String, callback: MCICallback<Void?>) {
        val customData = CustomData(vatNumber = vatNumber.maskedVatNumber())
        postLog(tag = MCILogTag.APP_AUTHENTICATION, result = MCILogResult.BEGIN, customData = customData)
        // Application is resolved from Koin lazily, on first read inside the branch below.
        val context: Application by inject()
        // An empty string never reaches SessionManager; it fails at once through callback.onError
        // with no asynchronous work.
        if (vatNumber.isNotEmpty()) {
            SessionManager.initUserSessionOperator(context, vatNumber)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onSuccess(null)
                    postLog(tag = MCILogTag.APP_AUTHENTICATION, result = MCILogResult.SUCCESS, customData = customData)
                }, {
                    // Unwraps a CompositeException so the callback receives the most specific SDK
                    // error rather than the wrapper.
                    val error = it.getDispatchableException()
                    callback.onError(error)
                    postLog(
                        tag = MCILogTag.APP_AUTHENTICATION,
                        exception = error,
                        customData = CustomData(vatNumber = vatNumber.maskedVatNumber())
                    )
                })
                .addToComposite(disposables)
        } else {
            // Built synchronously, so callback.onError runs on the caller's thread here, unlike
            // the success path.
            val error = Exception("Invalid vatNumber: ${vatNumber.maskedVatNumber()}")
            callback.onError(error)
            postLog(tag = MCILogTag.APP_AUTHENTICATION, exception = error, customData = customData)
        }
    }

    /**
     * Ends the current user's session and resets SDK state. The optional callback runs on the main
     * thread whether the reset succeeds or fails.
     */
    fun revokeAuthentication(callback: (() -> Unit)? = null) {
        // Captured before the reset runs so the log still carries the masked VAT number of the
        // session being revoked.
        val customData = CustomData(vatNumber = SessionManager.session?.userVatNumber?.maskedVatNumber())
        postLog(tag = MCILogTag.REVOKE_AUTHENTICATION, result = MCILogResult.BEGIN, customData = customData)
        val context: Application by inject()
        // Local copy lets the null check smart-cast a mutable property.
        val issuerUseCase = this.issuerUseCase
        // A missing issuer use case is logged but not fatal; the else branch below then resets
        // without a logout call.
        if (issuerUseCase == null) postLog(
            MCILogTag.REVOKE_AUTHENTICATION,
            IllegalArgumentException("Issuer use case not initialized"),
            result = MCILogResult.NON_FATAL_ERROR
        )
        // Only a logged customer with a ready issuer use case gets an issuer logout. Every other
        // case goes straight to the local operator reset.
        val completable = if (SessionManager.isLoggedCustomer && issuerUseCase != null) {
            // If logout fails, the error is swallowed: the fallback dispatches a platform reset
            // and completes, so the subscriber's success branch runs and logs SUCCESS.
            issuerUseCase.logout().onErrorResumeWith {
                SDKPlatformController.dispatchReset(context)
                it.onComplete()
            }
        } else {
            SDKPlatformController.resetOperator(context)
        }
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both outcomes restore the first-run flag, so the next loadRemoteData for a
                // logged customer does a full load again.
                isFirstRun = true
                callback?.invoke()
                postLog(tag = MCILogTag.REVOKE_AUTHENTICATION, result = MCILogResult.SUCCESS, customData = customData)
            }, {
                isFirstRun = true
                callback?.invoke()
                postLog(tag = MCILogTag.REVOKE_AUTHENTICATION, exception = it, customData = customData)
            })
            .addToComposite(disposables)
        // Sent at once on the calling thread, before the reset chain above has finished.
        AnalyticsDispatcher.sendUserAuthenticationEvent(
            UserAuthenticationEvent(status = MCIAnalyticsStatus.REVOKED)
        )
    }

    /**
     * Opens an SDK module over activity while a processing dialog is shown. Auth errors are routed
     * through dispatchError, and module launch errors are routed through catchError. The callback
     * receives errors only; success has no callback.
     */
    fun start(
        activity: AppCompatActivity,
        module: MCIModule,
        callback: (error: Throwable) -> Unit = { }
    ) {
        val customData = CustomData(
            module = module.name,
            vatNumber = SessionManager.session?.userVatNumber?.maskedVatNumber()
        )
        postLog(tag = MCILogTag.LAUNCH, result = MCILogResult.BEGIN, customData = customData)
        // A dialog left from an unfinished earlier start is reused and not shown again.
        if (processingLoader == null) {
            processingLoader = ProcessingFragment().apply {
                show(activity.supportFragmentManager, "BaseProcessingFragment")
            }
        }
        // Authentication must finish before data loads. Completable.defer builds loadRemoteData
        // only at subscription time after auth, so it reads the session state that authentication
        // produced rather than the state at call time.
        authOperator(authIsMandatory = module.requireAuthentication)
            .andThen(Completable.defer { loadRemoteData(activity) })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The dialog stays up until the component reports back; a success here still
                // depends on the module starting without error.
                componentProvider.startComponentModule(module, activity) { error ->
                    if (error != null) {
                        // catchError dismisses the dialog itself, so only the success branch calls
                        // dismissProcessingLoader directly.
                        catchError(activity, error, callback)
                        postLog(tag = MCILogTag.LAUNCH, exception = error, customData = customData)
                    } else {
                        dismissProcessingLoader()
                        postLog(tag = MCILogTag.LAUNCH, result = MCILogResult.SUCCESS, customData = customData)
                    }
                }
            }, {
                // The same error routing is used for auth and data failures as for a failed module
                // launch.
                MerciLogger.debug(null, it)
                catchError(activity, it, callback)
                postLog(tag = MCILogTag.LAUNCH, exception = it, customData = customData)
            })
            .addToComposite(disposables)
    }

    /**
     * Picks one error to hand to clients out of a composite. For a composite holding an
     * IOException, a MerciHttpException and an ExceptionError, the ExceptionError is returned.
     * Only the HTTP exception would return that one, and a composite with neither type returns
     * itself. Non-composite throwables return unchanged.
     */
    private fun Throwable.getDispatchableException(): Throwable {
        return if (this is CompositeException) {
            exceptions.firstOrNull { it is ExceptionError } ?: exceptions.firstOrNull { it is MerciHttpException } ?: this
        } else {
            this
        }
    }

    /**
     * Unwraps composites before dispatching, so ExceptionError types inside a composite still get
     * their special handling.
     */
    private fun catchError(context: Context, error: Throwable, callback: (error: Throwable) -> Unit) {
        dispatchError(context, error.getDispatchableException(), callback)
    }

    /**
     * Chooses how an error reaches the host and always dismisses the processing dialog afterwards,
     * whichever branch runs.
     */
    private fun dispatchError(context: Context, error: Throwable, callback: (error: Throwable) -> Unit) {
        if (error is ExceptionError) {
            when (error.type) {
                // UNAUTHENTICATED goes to the Koin-registered authentication dispatcher and not to
                // callback. If no dispatcher is registered, nothing is reported to the caller.
                ExceptionType.UNAUTHENTICATED -> authenticationDispatcher?.dispatch(context)
                // Wrapped in the SDK's public MerchantNotFound type so clients can catch it
                // specifically.
                ExceptionType.MERCHANT_NOT_FOUND -> callback(MerchantNotFound(error))
                else -> callback(error)
            }
        } else {
            callback(error)
        }
        // Runs after the callback, so the dialog is still showing while callback executes.
        dismissProcessingLoader()
    }

    /**
     * Clearing the field lets the next start create and show a fresh dialog.
     */
    private fun dismissProcessingLoader() {
        processingLoader?.dismiss()
        processingLoader = null
    }

    /**
     * True for a fully logged customer or for a session that exists but whose issuer login may not
     * have run yet; authOperator turns the second state into the first.
     */
    val isAuthenticated: Boolean
        get() = SessionManager.isLoggedCustomer || SessionManager.isSessionCreated

    /**
     * Requires authentication, loads remote data, then joins each cached wallet account with its
     * issuer. Errors arrive as (null, error) and success as (accounts, null) on the main thread.
     */
    fun listAccounts(context: Context, callback: (accounts: List<MCICustomerAccountInfo>?, error: Throwable?) -> Unit) {
        authOperator(true)
            .andThen(Completable.defer { loadRemoteData(context) })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Missing cache values fall back to empty lists, so success can deliver an empty
                // list rather than null.
                val issuers = (FoundationSyncManager.cacheData.value)?.issuers ?: emptyList()
                val accounts = WalletSyncManager.cacheData.value ?: emptyList()
                // An account whose issuerId matches no cached issuer is still returned, paired
                // with a null issuer.
                callback(accounts.map { account ->
                    MCICustomerAccountInfo(account, issuers.firstOrNull { issuer -> issuer.id == account.issuerId })
                }, null)
            }, {
                MerciLogger.debug(null, it)
                callback(null, it.getDispatchableException())
            })
            .addToComposite(disposables)
    }

    /**
     * Decides whether issuer authentication is needed and returns a Completable for it. Some
     * branches log right away while building the Completable, before anyone subscribes. With
     * authIsMandatory true and no session, it returns an UNAUTHENTICATED error. With false, the
     * same state completes normally and only a non-fatal log is written.
     */
    internal fun authOperator(authIsMandatory: Boolean): Completable = when {
        // Already logged in: nothing to do beyond logging success.
        SessionManager.isLoggedCustomer -> {
            postLog(
                tag = MCILogTag.ISSUER_AUTHENTICATION,
                result = MCILogResult.SUCCESS,
                customData = CustomData(
                    text = "Customer already authenticated",
                    vatNumber = SessionManager.session?.userVatNumber?.maskedVatNumber()
                )
            )
            Completable.complete()
        }
        // Session exists but the customer is not logged in yet, so the issuer login is attempted
        // with the session's VAT number.
        SessionManager.isSessionCreated -> {
            val vatNumber = SessionManager.session?.vatNumber
            // A missing VAT number or issuer use case completes without authenticating, even when
            // authIsMandatory is true; only a non-fatal log records it.
            if (vatNumber == null) {
                postLog(
                    MCILogTag.ISSUER_AUTHENTICATION,
                    result = MCILogResult.NON_FATAL_ERROR,
                    customData = CustomData(text = "Missing vat number")
                )
                Completable.complete()
            } else {
                val issuerUseCase = this.issuerUseCase
                if (issuerUseCase == null) {
                    postLog(
                        MCILogTag.ISSUER_AUTHENTICATION,
                        result = MCILogResult.NON_FATAL_ERROR,
                        customData = CustomData(text = "Issuer use case not initialized", vatNumber = vatNumber.maskedVatNumber())
                    )
                    Completable.complete()
                } else {
                    // Reset so the following loadRemoteData does the full first-run load for the
                    // newly logged customer.
                    isFirstRun = true
                    // Mapping completion to true lets onErrorReturn turn a failure into false for
                    // optional auth, so the two outcomes can be told apart in doAfterSuccess.
                    issuerUseCase.authenticate(vatNumber)
                        .toSingle { true }
                        .onErrorReturn {
                            MerciLogger.debug(message = null, it)
                            postLog(
                                MCILogTag.ISSUER_AUTHENTICATION,
                                exception = it,
                                result = if (authIsMandatory) {
                                    MCILogResult.FATAL_ERROR
                                } else {
                                    MCILogResult.NON_FATAL_ERROR
                                },
                                customData = CustomData(vatNumber = vatNumber.maskedVatNumber())
                            )
                            if (authIsMandatory) {
                                throw ExceptionError(
                                    ExceptionType.AUTHENTICATION_FAILED,
                                    throwable = Exception("Authentication Failed. Vat number: ${vatNumber.maskedVatNumber()}")
                                )
                            } else {
                                false
                            }
                        }
                        .doAfterSuccess {
                            // Analytics and the success log run only for a real login, not for a
                            // failure turned into false.
                            if (it) {
                                AnalyticsDispatcher.sendUserAuthenticationEvent(
                                    UserAuthenticationEvent(status = MCIAnalyticsStatus.AUTHENTICATED)
                                )
                                postLog(
                                    MCILogTag.ISSUER_AUTHENTICATION,
                                    result = MCILogResult.SUCCESS,
                                    customData = CustomData(vatNumber = vatNumber.maskedVatNumber())
                                )
                            }
                        }
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
        }
        else -> {
            // Neither logged in nor in a created session; the log level follows whether the caller
            // required auth.
            postLog(
                tag = MCILogTag.ISSUER_AUTHENTICATION,
                result = if (authIsMandatory) {
                    MCILogResult.FATAL_ERROR
                } else {
                    MCILogResult.NON_FATAL_ERROR
                },
                customData = CustomData(text = "Session not created")
            )
            // UNAUTHENTICATED is the type dispatchError sends to the authentication dispatcher, so
            // a mandatory start without a session triggers the host's login flow.
            if (authIsMandatory) {
                Completable.error(
                    ExceptionError(
                        ExceptionType.UNAUTHENTICATED,
                        throwable = Exception("User not authenticated")
                    )
                )
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Builds the data-load Completable from the current session state, logging DATA_LOAD success
     * or failure when it finishes. It is meant to be deferred until after authOperator so that
     * state is current.
     */
    internal fun loadRemoteData(context: Context): Completable {
        // Resolved from Koin because wallet account import uses the Application, while the home
        // and account loads take the given context.
        val application: Application by inject()
        val customData = CustomData(vatNumber = SessionManager.session?.userVatNumber?.maskedVatNumber())
        // Three paths: a logged customer on a later run only imports accounts; a logged customer
        // on the first run imports, loads home, then loads accounts; anyone else loads home only.
        return if (SessionManager.isLoggedCustomer) {
            if (!isFirstRun) {
                WalletSyncManager.importAccountsOperator(application)
            } else {
                // Cleared while the Completable is being built, before it runs, so a failed first
                // load is not retried in full on the next call.
                isFirstRun = false
                // Single.defer delays building the home load until the import has completed;
                // flatMapCompletable then runs the account load after home data arrives, and the
                // home result itself is not used.
                WalletSyncManager.importAccountsOperator(application).andThen(
                    Single.defer {
                        FoundationSyncManager.loadHomeOperator(context)
                    }
                ).flatMapCompletable {
                    Completable.fromSingle(WalletSyncManager.loadAccountsOperator(context, true))
                }
            }
        } else {
            // Home data only, since there are no customer accounts to load without a logged
            // customer.
            Completable.fromSingle(FoundationSyncManager.loadHomeOperator(context))
        }.doOnComplete {
            postLog(tag = MCILogTag.DATA_LOAD, result = MCILogResult.SUCCESS, customData = customData)
        }.doOnError {
            postLog(tag = MCILogTag.DATA_LOAD, exception = it, customData = customData)
        }
    }

    /**
     * Posts a result-only log entry. internalId is this object's hash code, which ties together
     * the entries from one SDK instance. Custom data is serialized to JSON only when present.
     */
    private fun postLog(tag: MCILogTag, result: MCILogResult, customData: CustomData? = null) {
        MCILoggerService.postLog(
            MCILogData(
                tag = tag,
                result = result,
                internalId = hashCode().toString(),
                customData = customData?.let { Gson().toJson(it) }
            )
        )
    }

    /**
     * Error variant; result defaults to FATAL_ERROR, so callers pass NON_FATAL_ERROR explicitly
     * for recoverable cases such as a missing issuer use case.
     */
    private fun postLog(
        tag: MCILogTag,
        exception: Throwable,
        customData: CustomData? = null,
        result: MCILogResult = MCILogResult.FATAL_ERROR
    ) {
        // Arguments are positional here, so their order must match the MCILogData constructor.
        MCILoggerService.postLog(
            MCILogData(
                tag,
                hashCode().toString(),
                exception,
                result,
                customData?.let { Gson().toJson(it) }
            )
        )
    }

    /**
     * Binds the client provider and adapts its callbacks into the dispatcher interfaces that other
     * SDK modules resolve from Koin. A null provider still registers every binding, and the hooks
     * then do nothing.
     */
    private fun setupKoin(clientProvider: ClientProvider?) {
        loadKoinModules(module {
            // A nullable provider is registered as is, so resolving it can yield null.
            single { clientProvider }
            // The client's hooks answer the dispatchers that the SDK's modules look up.
            single { MCICreateAccountDispatcher { clientProvider?.onNoCustomerAccount(it) } }
            // Forwards withdraw support requests straight to the client hook.
            single { MCIWithdrawSupportDispatcher { clientProvider?.onWithdrawSupportRequested(it) } }
            // Only the URL reaches the client hook; the MerciHttpException passed to dispatch is
            // dropped.
            single<MCIUnauthorizedDispatcher> {
                object : MCIUnauthorizedDispatcher {
                    override fun dispatch(url: String, exception: MerciHttpException) {
                        clientProvider?.onUnauthorized(url)
                    }
                }
            }
        })
    }

    /**
     * Keeps at most one MCISdkAnalyticsDispatcher in the global AnalyticsDispatcher list,
     * forwarding event names and parameters to the provider. Replace mode swaps the existing one,
     * and the constructor path refuses to add a second.
     */
    private fun injectAnalyticsDispatcher(provider: ClientProvider?, shouldReplace: Boolean) {
        val dispatcher = MCISdkAnalyticsDispatcher(AnalyticsCallback { name, params ->
            provider?.onEvent(name, params)
        })
        if (shouldReplace) {
            // Only the first matching dispatcher is removed; the new one is added even when none
            // was present.
            val current = AnalyticsDispatcher.dispatchers.firstOrNull { it is MCISdkAnalyticsDispatcher } as? MCISdkAnalyticsDispatcher
            if (current != null) {
                AnalyticsDispatcher.dispatchers.remove(current)
            }
            AnalyticsDispatcher.dispatchers.add(dispatcher)
            return
        }
        // Throws on construction when one is already registered, so the constructor fails instead
        // of adding a duplicate.
        if ((AnalyticsDispatcher.dispatchers.firstOrNull { it is MCISdkAnalyticsDispatcher } as? MCISdkAnalyticsDispatcher) != null) {
            throw IllegalStateException("MCIAnalyticsDispatcher already injected. Cannot override it.")
        }
        AnalyticsDispatcher.dispatchers.add(dispatcher)
    }

}
