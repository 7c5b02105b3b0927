package kit.merci.wallet.service

import android.app.Application
import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCIAccountValidatedResponse
import foundation.merci.external.data.model.MCICard
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCICustomerAccountLimits
import foundation.merci.external.data.model.MCICustomerAccountQuiz
import foundation.merci.external.data.model.MCICustomerTransaction
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.data.model.MCIIssuerProduct
import foundation.merci.external.data.model.MCITransactionDetails
import foundation.merci.external.data.model.watchDockIsAvailable
import foundation.merci.external.di.MCIWatchDockConfig
import foundation.merci.external.sync.FoundationSyncManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kit.merci.wallet.service.data.local.WalletLocalRepository
import kit.merci.wallet.service.data.model.MCICustomerAccountQuizAnswer
import kit.merci.wallet.service.data.model.MCIDigitalCardStatus
import kit.merci.wallet.service.data.model.MCIPLCardStatus
import kit.merci.wallet.service.data.network.RemoteRepositoryBuilder
import kit.merci.wallet.service.data.network.request.CreateDigitalAccountReprocessRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalAccountRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalCardPasswordRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalCardRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountImageMigrationRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountImageRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountMigrationRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountRegisterDocsAgreementRequest
import kit.merci.wallet.service.data.network.request.LostCardRequest
import kit.merci.wallet.service.data.network.request.UnblockPhysicalCardRequest
import kit.merci.wallet.service.data.network.response.MCIRegisterDocs
import kit.merci.wallet.service.data.network.response.ServiceFeesResponse
import kit.merci.wallet.service.data.remote.WalletRemoteRepository
import kit.merci.wallet.service.data.sync.WalletSyncManager
import kit.merci.wallet.service.domain.WalletUseCase
import org.jetbrains.anko.runOnUiThread

/**
 * WALLET service.
 *
 */
class WalletService private constructor(
    // wallet use case.
    private val walletUseCase: WalletUseCase
) {

    /**
     * WatchDock module config if any was registered.
     */
    private val watchDockConfig: MCIWatchDockConfig? by lazy {
        // Evaluated once, on first access. A config registered after that is never seen. When none
        // is found, requestAccounts skips the wearable login.
        Foundation.moduleConfigs.firstOrNull { it is MCIWatchDockConfig
        } as? MCIWatchDockConfig
    }

    /**
     * Load cached accounts from wallet engine.
     *
     * @param[context] - activity or fragment context.
     *
     * @return [Single<List<MCICustomerAccount>>]
     */
    fun loadCachedAccounts(context: Context): Single<List<MCICustomerAccount>> =
        walletUseCase.loadCachedAccounts(context)

    /**
     * Requesting accounts to wallet engine.
     *
     * @param[context] - activity or fragment context.
     *
     * @return [Single<List<MCICustomerAccount>>]
     */
    fun requestAccounts(context: Context): Single<List<MCICustomerAccount>> {
        // var because the chain is reassigned only when the wearable channel is available and a
        // config exists. Both are checked when this method is called, not when the Single is
        // subscribed.
        var rx = walletUseCase.requestAccounts(context)
        // check if wearable channel is available.
        if (FoundationSyncManager.cacheData.value.watchDockIsAvailable()) {
            // WatchDock module config null check.
            watchDockConfig?.let { config ->
                // observe to login to wearable.
                rx = rx.flatMap {
                    // An empty list skips the wearable login. For a non-empty list,
                    // onErrorComplete swallows any login failure and toSingleDefault re-emits the
                    // same list. So a failed wearable login never fails the accounts request,
                    // though the list waits for the login to finish.
                    if (it.isEmpty()) {
                        Single.just(it)
                    } else {
                        // login.
                        config.controller.login().onErrorComplete().toSingleDefault(it)
                    }
                }
            }
        }
        // Nothing has run yet. The caller's subscription triggers the account request and any
        // login step.
        return rx
    }

    /**
     * Request account activation.
     *
     * @param[context] - activity or fragment context.
     * @param[accountId] - account's id.
     *
     * @return [Single<MCICustomerAccount>]
     */
    fun requestAccountActivation(
        context: Context, accountId: String
    ): Single<MCICustomerAccount> =
        walletUseCase.requestAccountActivation(context, accountId)

    /**
     * Request account deactivation.
     *
     * @param[context] - activity or fragment context.
     * @param[accountId] - account's id.
     *
     * @return [Single<MCICustomerAccount>]
     */
    fun requestAccountDeactivation(
        context: Context, accountId: String
    ): Single<MCICustomerAccount> =
        walletUseCase.requestAccountDeactivation(context, accountId)

    /**
     * Request account details.
     *
     * @param[context] - activity or fragment context.
     * @param[accountId] - account's id.
     * @param[updateSyncManager] - update Sync Manager data.
     *
     * @return [Single<MCICustomerAccount>]
     */
    fun requestAccountDetails(
        context: Context, accountId: String, updateSyncManager: Boolean
    ): Single<MCICustomerAccount> =
        walletUseCase.requestAccountDetails(context, accountId, updateSyncManager)

    /**
     * Request account's transactions.
     *
     * @param[accountId] - account's id.
     *
     * @return [Single<List<MCICustomerTransaction>>]
     */
    fun requestAccountTransactions(accountId: String): Single<List<MCICustomerTransaction>> =
        walletUseCase.requestAccountTransactions(accountId)

    /**
     * Request account's transaction's details.
     *
     * @param[transactionId] - transaction's id.
     *
     * @return [Single<MCITransactionDetails>]
     */
    fun requestTransactionDetails(transactionId: String): Single<MCITransactionDetails> =
        walletUseCase.requestTransactionDetails(transactionId)

    /**
     * Remove wallet operator.
     *
     * @param[context] - activity or fragment context.
     *
     * @return [Completable]
     */
    fun removeWalletOperator(context: Context): Completable =
        walletUseCase.removeWalletOperator(context)

    /**
     * Request available products.
     *
     * @param[issuerId] - issuer's id.
     *
     * @return [Single<List<MCIIssuerProduct>>]
     */
    internal fun requestElegibleProducts(issuerId: String): Single<List<MCIIssuerProduct>> =
        walletUseCase.requestElegibleProducts(issuerId)

    /**
     * Request create account.
     *
     * @param[issuerId] - issuer's id.
     * @param[productId] - product's id.
     *
     * @return [MCICustomerAccountQuiz]
     */
    fun requestCreateAccount(
        issuerId: String, productId: String
    ): Single<MCICustomerAccountQuiz> =
        walletUseCase.requestCreateAccount(issuerId, productId)

    /**
     * Request validate account.
     *
     * @param[quizId] - quiz's id.
     * @param[answers] - answers provided.
     * @param[application] - application context.
     *
     * @return [Single<MCIAccountValidatedResponse>]
     */
    fun requestValidateAccount(
        quizId: String, answers: List<MCICustomerAccountQuizAnswer>, application: Application
    ): Single<MCIAccountValidatedResponse> =
        walletUseCase.requestValidateAccount(quizId, answers).doOnSuccess {
            // running on UI thread
            application.runOnUiThread {
                // doOnSuccess may run on a background thread, so the sync is posted to the main
                // thread. The Single still emits without waiting for the sync. A failed validation
                // never triggers it.
                WalletSyncManager.sync(application)
            }
        }

    /**
     * Post pending status viewed.
     *
     * @param[customerAccountId] - account's id.
     *
     * @return [Completable]
     */
    fun postPendingStatusViewed(customerAccountId: String): Completable =
        walletUseCase.postPendingStatusViewed(customerAccountId)

    /**
     * Request account's limits.
     *
     * @param[accountId] - account's id.
     *
     * @return [Single<MCICustomerAccountLimits>]
     */
    fun requestAccountLimits(accountId: String): Single<MCICustomerAccountLimits> =
        walletUseCase.requestAccountLimits(accountId)

    /**
     * Request account withdraw establishments.
     *
     * @param[latitude] - latitude.
     * @param[longitude] - longitude.
     * @param[limit] - pagination limit.
     * @param[page] - pagination page.
     *
     * @return [Single<List<MCIEstablishment>>]
     */
    fun requestWithdrawEstablishments(
        latitude: Double?, longitude: Double?, limit: Int? = null, page: Int? = null
    ): Single<List<MCIEstablishment>> =
        walletUseCase.requestWithdrawEstablishments(latitude, longitude, limit, page)

    /**
     * Request create digital card.
     *
     * @param[customerAccountId] - account's id.
     * @param[encryptedCardNumber] - encrypted card number.
     *
     * @return [Completable]
     */
    fun requestCreateDigitalCard(
        customerAccountId: String, encryptedCardNumber: String
    ): Completable = walletUseCase.requestCreateDigitalCard(
        accountId = customerAccountId,
        body = CreateDigitalCardRequest(encryptedCardNumber = encryptedCardNumber)
    )

    /**
     * Request update digital card password.
     *
     * @param[context] - activity or fragment context.
     * @param[customerAccountId] - account's id.
     * @param[password] - password.
     *
     * @return [Single<MCICustomerAccount>]
     */
    fun requestUpdateDigitalCardPassword(
        context: Context, customerAccountId: String, password: String
    ): Single<MCICustomerAccount> = walletUseCase.requestUpdateDigitalCardPassword(
        context = context,
        accountId = customerAccountId,
        body = CreateDigitalCardPasswordRequest(
            password = password
        )
    )

    /**
     * Request block digital card (sending block request to payment server).
     *
     * @param[customerAccountId] - account's id.
     *
     * @return [Completable]
     */
    fun requestBlockDigitalCard(customerAccountId: String): Completable =
        walletUseCase.requestBlockDigitalCard(customerAccountId)

    /**
     * Request unblock digital card (sending unblock request to payment server).
     *
     * @param[customerAccountId] - account's id.
     * @param[last4Pan] - last four digits of PAN (Primary Account Number).
     *
     * @return [Completable]
     */
    fun requestUnblockDigitalCard(customerAccountId: String, last4Pan: String): Completable =
        walletUseCase.requestUnblockDigitalCard(
            accountId = customerAccountId,
            body = UnblockPhysicalCardRequest(last4Pan)
        )

    /**
     * Request digital card status (payment server).
     *
     * @param[accountId] - account's id.
     *
     * @return [Single<MCIDigitalCardStatus>]
     */
    fun requestDigitalAccountStatus(accountId: String): Single<MCIDigitalCardStatus> =
        walletUseCase.requestDigitalCardStatus(accountId)

    /**
     * Validate existing PL Card.
     *
     * @param[accountId] - account's id.
     *
     * @return [Completable]
     */
    fun requestAvailablePLCard(accountId: String): Completable =
        walletUseCase.requestAvailablePLCard(accountId)

    /**
     * Request creating PL Card (card emission).
     *
     * @param[context] - contexto
     * @param[accountId] - account's id.
     * @param[password] - card password.
     */
    fun requestCreatePLCard(
        context: Context, accountId: String, password: String
    ): Single<MCICustomerAccount> = walletUseCase.requestCreatePLCard(context, accountId, password)

    /**
     * Request PL Card status.
     *
     * @param[accountId] - account's id.
     */
    fun requestPLCardStatus(accountId: String): Single<MCIPLCardStatus> =
        walletUseCase.requestPLCardStatus(accountId)

    /**
     * Request block PL card.
     *
     * @param[accountId] - account's id.
     */
    fun requestPLCardBlock(accountId: String): Completable =
        walletUseCase.requestPLCardBlock(accountId)

    /**
     * Request unblock PL card.
     *
     * @param[accountId] - account's id.
     */
    fun requestPLCardUnblock(accountId: String): Completable =
        walletUseCase.requestPLCardUnblock(accountId)


    /**
     * Update password PL Card.
     *
     * @param[accountId] - account's id.
     * @param[password] - card's password.
     */
    fun requestUpdatePLCardPassword(
        accountId: String, password: String
    ): Completable = walletUseCase.requestUpdatePLCardPassword(accountId, password)

    /**
     * Synchronize imported accounts.
     *
     * @return [Completable]
     */
    fun requestImportAccounts(): Completable = walletUseCase.requestImportAccounts()

    /**
     * Create digital account.
     *
     * @param[request] - model request.
     *
     * @return [Completable]
     */
    fun requestCreateDigitalAccount(request: CreateDigitalAccountRequest): Completable =
        walletUseCase.requestCreateDigitalAccount(request = request)

    /**
     * Send token to reprocess a failed account.
     *
     * @param[productId] - product's id.
     *
     * @return [Completable]
     */
    fun requestCreateDigitalAccountReprocess(productId: String): Completable =
        walletUseCase.requestCreateDigitalAccountReprocess(
            request = CreateDigitalAccountReprocessRequest(
                productId = productId
            )
        )

    /**
     * Send account's images.
     *
     * @param[request] - model request.

     * @return [Completable]
     */
    internal fun requestDigitalAccountImage(request: DigitalAccountImageRequest): Completable =
        walletUseCase.requestDigitalAccountImage(request = request)

    /**
     * Request register documents.
     *
     * @return [Single<List<MCIRegisterDocs>>]
     */
    fun requestDigitalAccountRegisterDocs(): Single<List<MCIRegisterDocs>> =
        walletUseCase.requestDigitalAccountRegisterDocs()

    /**
     * Send register docs agreement.
     *
     * @param[request] - model request.

     * return [Completable]
     */
    fun requestDigitalAccountRegisterDocsAgreement(
        request: DigitalAccountRegisterDocsAgreementRequest
    ): Completable = walletUseCase.requestDigitalAccountRegisterDocsAgreement(request = request)


    /**
     * Send digital account migration PIN.
     *
     * @param[request] - model request.
     *
     * @return [Completable]
     */
    fun requestDigitalAccountMigration(request: DigitalAccountMigrationRequest): Completable =
        walletUseCase.requestDigitalAccountMigration(request = request)

    /**
     * Send digital account migration's images.
     *
     * @param[request] - model request.
     *
     * @return [Completable]
     */
    internal fun requestDigitalAccountImageMigration(
        request: DigitalAccountImageMigrationRequest
    ): Completable = walletUseCase.requestDigitalAccountImageMigration(request = request)

    /**
     * Force lost card.
     *
     * @param[lostCardRequest] - model request.
     *
     * @return [Completable]
     */
    fun requestLostCardCancel(accountId: String, lostCardRequest: LostCardRequest): Completable =
        walletUseCase.requestLostCardCancel(accountId, lostCardRequest)

    /**
     * Request motives to report lost card.
     *
     * @return [Single<List<String>>]
     */
    fun requestLostReasons(): Single<List<String>> = walletUseCase.requestLostReasons()

    /**
     * Request physical [MCICard].
     *
     *  @param[accountId] - account's id.
     *
     * @return [MCICard]
     */
    fun getPhysicalCard(accountId: String): Single<MCICard> = walletUseCase.getPhysicalCard(accountId)

    /**
     * Request account's service fees.
     *
     * @param[accountId] - account's id.
     *
     * @return [ServiceFeesResponse]
     */
    fun getServiceFees(accountId: String): Single<ServiceFeesResponse> = walletUseCase.getServiceFees(accountId)

    /**
     * The constructor is private, so newInstance is the only way to build a WalletService.
     */
    companion object {
        fun newInstance(context: Context): WalletService {
            // One local repository instance is shared by the remote repository and the use case.
            // Each newInstance call creates a fresh set, with no state shared between services.
            val local = WalletLocalRepository()
            val remote =
                WalletRemoteRepository(RemoteRepositoryBuilder.buildWalletApi(), local)
            // Each call also builds a new wallet API through RemoteRepositoryBuilder.
            return WalletService(WalletUseCase(local, remote))
        }
    }
}
