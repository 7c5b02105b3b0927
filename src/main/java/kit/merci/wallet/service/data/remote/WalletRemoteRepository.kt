/*
 * Wraps WalletApi so that callers get RxJava Single or Completable results, usually passed
 * straight through, sometimes after wrapping plain parameters into request bodies. Calls that
 * change an account (activation, deactivation, digital card password update, PL card creation)
 * chain into requestAccountDetails, so their result is the refreshed account rather than a bare
 * completion. requestAccountDetails runs filterWalletActions on the received account, stores it
 * through WalletLocalRepository and, by default, hands it to WalletSyncManager. The class holds no
 * state of its own beyond the two injected collaborators.
 */
package kit.merci.wallet.service.data.remote

import android.content.Context

import foundation.merci.external.data.model.MCIAccountValidatedResponse
import foundation.merci.external.data.model.MCICard
import foundation.merci.external.data.model.MCICardType
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCICustomerAccountLimits
import foundation.merci.external.data.model.MCICustomerAccountQuiz
import foundation.merci.external.data.model.MCICustomerTransaction
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.data.model.MCIIssuerProduct
import foundation.merci.external.data.model.MCITransactionDetails

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kit.merci.wallet.service.data.local.WalletLocalRepository
import kit.merci.wallet.service.data.model.MCICustomerAccountQuizAnswer
import kit.merci.wallet.service.data.model.MCIDigitalCardStatus
import kit.merci.wallet.service.data.model.MCIPLCardStatus
import kit.merci.wallet.service.data.network.WalletApi
import kit.merci.wallet.service.data.network.request.CreateDigitalAccountReprocessRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalAccountRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalCardPasswordRequest
import kit.merci.wallet.service.data.network.request.CreateDigitalCardRequest
import kit.merci.wallet.service.data.network.request.CreatePLCardRequest
import kit.merci.wallet.service.data.network.request.CustomerAccountCreationRequest
import kit.merci.wallet.service.data.network.request.CustomerAccountValidationRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountImageMigrationRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountImageRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountMigrationRequest
import kit.merci.wallet.service.data.network.request.DigitalAccountRegisterDocsAgreementRequest
import kit.merci.wallet.service.data.network.request.LostCardRequest
import kit.merci.wallet.service.data.network.request.PLCardRedefinePasswordRequest
import kit.merci.wallet.service.data.network.request.UnblockPhysicalCardRequest
import kit.merci.wallet.service.data.network.response.MCIRegisterDocs
import kit.merci.wallet.service.data.network.response.ServiceFeesResponse
import kit.merci.wallet.service.data.sync.WalletSyncManager

/**
 * The local repository is used only by requestAccountDetails, so only the calls that end in that
 * refresh write anything locally.
 */
internal class WalletRemoteRepository(
    private val walletApi: WalletApi,
    private val localRepository: WalletLocalRepository,
) {

    fun requestAccounts(): Single<List<MCICustomerAccount>> = walletApi.requestAccounts()

    // After activation, reload the account so local storage and sync state are refreshed
    fun requestAccountActivation(
        context: Context,
        accountId: String
    ): Single<MCICustomerAccount> = walletApi.requestAccountActivation(accountId)
        .toSingleDefault(true)
        .flatMap { requestAccountDetails(context, accountId) }

    /**
     * Follows the activation pattern. toSingleDefault(true) turns the Completable into a Single so
     * flatMap can chain the details request, and the true is discarded. If deactivation errors,
     * the details request is never subscribed and the error reaches the caller.
     */
    fun requestAccountDeactivation(
        context: Context,
        accountId: String
    ): Single<MCICustomerAccount> = walletApi.requestAccountDeactivation(accountId)
        .toSingleDefault(true)
        .flatMap { requestAccountDetails(context, accountId) }

    // Stores the fetched account locally and, if requested, replaces it in the sync manager
    fun requestAccountDetails(
        context: Context,
        accountId: String,
        updateSyncManager: Boolean = true
    ): Single<MCICustomerAccount> = walletApi.requestAccountDetails(accountId)
        .doOnSuccess {
            // This runs before storing, so the local copy and the sync manager both receive the
            // object as it is after filterWalletActions. These side effects run before the
            // downstream subscriber gets the account, and an exception thrown here turns the
            // Single into an error.
            it.filterWalletActions()
            localRepository.storeAccount(context, it)
            // With updateSyncManager false the account is still stored locally; only the sync
            // manager replacement is skipped.
            if (updateSyncManager) WalletSyncManager.replaceAccount(it)
        }

    fun requestAccountTransactions(
        accountId: String
    ): Single<List<MCICustomerTransaction>> = walletApi.requestAccountTransactions(accountId)

    fun requestTransactionDetails(
        transactionId: String
    ): Single<MCITransactionDetails> = walletApi.requestTransactionDetails(transactionId)

    fun requestElegibleProducts(
        issuerId: String
    ): Single<List<MCIIssuerProduct>> = walletApi.requestElegibleProducts(issuerId)

    /**
     * The response is a quiz rather than an account. The validation step goes through
     * requestValidateAccount, which takes a quiz id and the answers.
     */
    fun requestCreateAccount(
        issuerId: String,
        productId: String
    ): Single<MCICustomerAccountQuiz> = walletApi.requestCreateCustomerAccount(
        CustomerAccountCreationRequest(issuerId, productId)
    )

    fun requestValidateAccount(
        quizId: String,
        answers: List<MCICustomerAccountQuizAnswer>
    ): Single<MCIAccountValidatedResponse> = walletApi.requestValidateCustomerAccount(
        CustomerAccountValidationRequest(quizId, answers)
    )

    /**
     * Returns the API Completable unchanged and touches no local state.
     */
    fun postPendingStatusViewed(
        customerAccountId: String
    ): Completable = walletApi.postPendingStatusViewed(customerAccountId)

    fun requestAccountLimits(
        accountId: String
    ): Single<MCICustomerAccountLimits> = walletApi.requestAccountLimits(accountId)

    /**
     * All four nullable arguments are forwarded as given, nulls included. No default location,
     * limit or page is filled in here.
     */
    fun requestWithdrawEstablishments(
        latitude: Double?,
        longitude: Double?,
        limit: Int?,
        page: Int?
    ): Single<List<MCIEstablishment>> = walletApi.requestWithdrawEstablishments(
        latitude, longitude, limit, page
    )

    fun requestCreateDigitalCard(
        accountId: String,
        body: CreateDigitalCardRequest
    ): Completable = walletApi.requestCreateDigitalCard(accountId, body)

    /**
     * requestAccountDetails is called when this method runs, building the Single immediately.
     * andThen subscribes to it only after the password update completes, so a failed update never
     * triggers the refresh. The default updateSyncManager of true applies.
     */
    fun requestUpdateDigitalCardPassword(
        context: Context,
        accountId: String,
        body: CreateDigitalCardPasswordRequest
    ): Single<MCICustomerAccount> = walletApi.requestUpdateDigitalCardPassword(accountId, body)
        .andThen(requestAccountDetails(context, accountId))

    fun requestBlockDigitalCard(
        accountId: String
    ): Completable = walletApi.requestBlockDigitalCard(accountId)

    fun requestUnblockDigitalCard(
        accountId: String,
        body: UnblockPhysicalCardRequest,
    ): Completable = walletApi.requestUnblockDigitalCard(accountId, body)

    /**
     * Reads status only, so nothing is stored locally.
     */
    fun requestDigitalCardStatus(
        accountId: String
    ): Single<MCIDigitalCardStatus> = walletApi.requestDigitalCardStatus(accountId)

    fun requestAvailablePLCard(
        accountId: String
    ): Completable = walletApi.requestAvailablePLCard(accountId)

    /**
     * The raw password is wrapped in CreatePLCardRequest. After creation succeeds, the account is
     * refetched, stored and synced, just as the digital card password update does.
     */
    fun requestCreatePLCard(
        context: Context,
        accountId: String,
        password: String
    ): Single<MCICustomerAccount> = walletApi.requestCreatePLCard(
        accountId, CreatePLCardRequest(password)
    ).andThen(requestAccountDetails(context, accountId))

    fun requestPLCardStatus(
        accountId: String
    ): Single<MCIPLCardStatus> = walletApi.requestPLCardStatus(accountId)

    fun requestPLCardBlock(
        accountId: String
    ): Completable = walletApi.requestPLCardBlock(accountId)

    fun requestPLCardUnblock(
        accountId: String
    ): Completable = walletApi.requestPLCardUnblock(accountId)

    /**
     * Unlike PL card creation, this returns a bare Completable with no account refresh, so local
     * storage and the sync manager keep their previous account.
     */
    fun requestUpdatePLCardPassword(
        accountId: String,
        password: String
    ): Completable = walletApi.requestUpdatePLCardPassword(
        accountId, PLCardRedefinePasswordRequest(password)
    )

    /**
     * None of the digital account calls from here on refresh or store an account; each one
     * forwards a ready-built request object.
     */
    fun requestImportAccounts(): Completable = walletApi.requestImportAccounts()

    fun requestCreateDigitalAccount(
        request: CreateDigitalAccountRequest
    ): Completable = walletApi.requestCreateDigitalAccount(request)

    fun requestCreateDigitalAccountReprocess(
        request: CreateDigitalAccountReprocessRequest
    ): Completable = walletApi.requestCreateDigitalAccountReprocess(request)

    fun requestDigitalAccountImage(
        request: DigitalAccountImageRequest
    ): Completable = walletApi.requestDigitalAccountImage(request)

    /**
     * The empty parameter list means the API decides which documents come back; the call has no
     * account or issuer argument.
     */
    fun requestDigitalAccountRegisterDocs(
    ): Single<List<MCIRegisterDocs>> = walletApi.requestDigitalAccountRegisterDocs()

    fun requestDigitalAccountRegisterDocsAgreement(
        request: DigitalAccountRegisterDocsAgreementRequest
    ): Completable = walletApi.requestDigitalAccountRegisterDocsAgreement(request)

    fun requestDigitalAccountMigration(
        request: DigitalAccountMigrationRequest
    ): Completable = walletApi.requestDigitalAccountMigration(request)

    fun requestDigitalAccountImageMigration(
        request: DigitalAccountImageMigrationRequest
    ): Completable = walletApi.requestDigitalAccountImageMigration(request)

    /**
     * The account id and lost card body are passed as separate arguments, matching the API
     * signature. No refresh follows, so callers wanting updated card state must request account
     * details themselves.
     */
    fun requestLostCardCancel(
        accountId: String, lostCardRequest: LostCardRequest
    ): Completable = walletApi.requestLostCardCancel(accountId, lostCardRequest)

    fun requestLostReasons(): Single<List<String>> = walletApi.requestLostReasons()

    /**
     * Each card received has its type overwritten with PHYSICAL before subscribers see it,
     * whatever type the response carried. The object is mutated in place.
     */
    fun getPhysicalCard(accountId: String): Single<MCICard> = walletApi.getPhysicalCard(accountId)
        .doOnSuccess { it.type = MCICardType.PHYSICAL }

    /**
     * Fees are fetched per account and returned without caching, so each subscription issues a new
     * request if the API does so.
     */
    fun getServiceFees(accountId: String): Single<ServiceFeesResponse> =
        walletApi.getServiceFees(accountId)

}
