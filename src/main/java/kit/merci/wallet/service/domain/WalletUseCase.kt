/*
 * Sits between the wallet UI and its data sources for accounts, transactions, cards, lost cards,
 * fees and digital-account onboarding. Nearly every call forwards its arguments unchanged to
 * WalletRemoteRepository; only loadCachedAccounts and removeWalletOperator use
 * WalletLocalRepository alone. The one path that joins both is requestAccounts: it fetches
 * accounts remotely, runs filterWalletActions on each account, then stores them locally, and
 * loadCachedAccounts reads that store. Calls that return data give a Single, and calls that only
 * succeed or fail give a Completable.
 */
package kit.merci.wallet.service.domain

import android.content.Context

import foundation.merci.external.data.model.MCIAccountValidatedResponse
import foundation.merci.external.data.model.MCICard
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

/**
 * Both repositories are passed in through the constructor, so the caller decides which local and
 * remote implementations are used.
 */
internal class WalletUseCase(private val walletLocalRepository: WalletLocalRepository, private val walletRemoteRepository: WalletRemoteRepository) {

    /** WalletLocal Use Cases */
    fun loadCachedAccounts(context: Context): Single<List<MCICustomerAccount>> {
        // Reads the local store that requestAccounts fills, without any network call.
        return walletLocalRepository.loadAccountsOperator(context)
    }

    /** WalletRemote Use Cases */
    fun requestAccounts(context: Context): Single<List<MCICustomerAccount>> {
        // doOnSuccess runs before the subscriber's onSuccess, so subscribers see the accounts
        // already filtered. If the remote call fails, the step is skipped and the stored accounts
        // stay as they were. The fetch and the store repeat on every subscription.
        return walletRemoteRepository.requestAccounts().doOnSuccess { customerAccounts ->
            customerAccounts.forEach { customerAccount ->
                customerAccount.filterWalletActions()
            }

            // Stores the filtered accounts, so the cache matches what the subscriber received. An
            // exception thrown here turns the Single into an error even though the fetch
            // succeeded.
            walletLocalRepository.storeAccounts(context, customerAccounts)
        }
    }

    /**
     * Activation returns the updated account instead of only signalling completion.
     */
    fun requestAccountActivation(context: Context , accountId: String): Single<MCICustomerAccount> {
        return walletRemoteRepository.requestAccountActivation(context, accountId)
    }

    fun requestAccountDeactivation(context: Context , accountId: String): Single<MCICustomerAccount> {
        return walletRemoteRepository.requestAccountDeactivation(context, accountId)
    }

    /**
     * updateSyncManager is passed through untouched, and its effect lies in the remote repository.
     */
    fun requestAccountDetails(context: Context , accountId: String, updateSyncManager: Boolean): Single<MCICustomerAccount> {
        return walletRemoteRepository.requestAccountDetails(context, accountId, updateSyncManager)
    }

    fun requestAccountTransactions(accountId: String): Single<List<MCICustomerTransaction>> {
        return walletRemoteRepository.requestAccountTransactions(accountId)
    }

    fun requestTransactionDetails(transactionId: String): Single<MCITransactionDetails> {
        return walletRemoteRepository.requestTransactionDetails(transactionId)
    }

    /**
     * Clears only the local wallet data; no remote call is made.
     */
    fun removeWalletOperator(context: Context): Completable {
        return walletLocalRepository.removeWalletOperator(context)
    }

    fun requestElegibleProducts(issuerId: String): Single<List<MCIIssuerProduct>> {
        return walletRemoteRepository.requestElegibleProducts(issuerId)
    }

    /**
     * Creating an account returns a quiz, not the new account; answers are sent through
     * requestValidateAccount under a quiz id.
     */
    fun requestCreateAccount(issuerId: String, productId: String): Single<MCICustomerAccountQuiz> {
        return walletRemoteRepository.requestCreateAccount(issuerId, productId)
    }

    /**
     * Each answer in the list is sent together with the quiz id, and the result reports whether
     * the account was validated.
     */
    fun requestValidateAccount(quizId: String, answers: List<MCICustomerAccountQuizAnswer>): Single<MCIAccountValidatedResponse> {
        return walletRemoteRepository.requestValidateAccount(quizId, answers)
    }

    /**
     * Completes with no value, so success or failure is the only outcome the caller sees.
     */
    fun postPendingStatusViewed(customerAccountId: String): Completable {
        return walletRemoteRepository.postPendingStatusViewed(customerAccountId)
    }

    fun requestAccountLimits(accountId: String): Single<MCICustomerAccountLimits> {
        return walletRemoteRepository.requestAccountLimits(accountId)
    }

    /**
     * All four arguments may be null, and they are forwarded as they are; any defaulting for
     * location or paging happens further down.
     */
    fun requestWithdrawEstablishments(
        latitude: Double?, longitude: Double?,
        limit: Int?, page: Int?,
    ): Single<List<MCIEstablishment>> {
        return walletRemoteRepository.requestWithdrawEstablishments(latitude, longitude, limit, page)
    }

    fun requestCreateDigitalCard(accountId: String, body: CreateDigitalCardRequest): Completable {
        return walletRemoteRepository.requestCreateDigitalCard(accountId, body)
    }

    /**
     * Unlike the other digital-card calls, this one takes a Context and returns the updated
     * account.
     */
    fun requestUpdateDigitalCardPassword(context: Context, accountId: String, body: CreateDigitalCardPasswordRequest): Single<MCICustomerAccount> {
        return walletRemoteRepository.requestUpdateDigitalCardPassword(context, accountId, body)
    }

    fun requestBlockDigitalCard(accountId: String): Completable {
        return walletRemoteRepository.requestBlockDigitalCard(accountId)
    }

    /**
     * The unblock request uses the UnblockPhysicalCardRequest body type, even though it targets
     * the digital card.
     */
    fun requestUnblockDigitalCard(accountId: String, body: UnblockPhysicalCardRequest): Completable {
        return walletRemoteRepository.requestUnblockDigitalCard(accountId, body)
    }

    fun requestDigitalCardStatus(accountId: String): Single<MCIDigitalCardStatus> {
        return walletRemoteRepository.requestDigitalCardStatus(accountId)
    }

    /**
     * Completes on success; availability is signalled only by completing or failing, not by a
     * returned value.
     */
    fun requestAvailablePLCard(accountId: String): Completable {
        return walletRemoteRepository.requestAvailablePLCard(accountId)
    }

    /**
     * The password goes to the remote repository together with the Context, and the updated
     * account comes back.
     */
    fun requestCreatePLCard(context: Context, accountId: String, password: String): Single<MCICustomerAccount> {
        return walletRemoteRepository.requestCreatePLCard(context, accountId, password)
    }

    fun requestPLCardStatus(accountId: String): Single<MCIPLCardStatus> {
        return walletRemoteRepository.requestPLCardStatus(accountId)
    }

    /**
     * Blocking and unblocking the PL card both complete without a value, so callers that need the
     * new state must call requestPLCardStatus.
     */
    fun requestPLCardBlock(accountId: String): Completable {
        return walletRemoteRepository.requestPLCardBlock(accountId)
    }

    fun requestPLCardUnblock(accountId: String): Completable {
        return walletRemoteRepository.requestPLCardUnblock(accountId)
    }

    fun requestUpdatePLCardPassword(accountId: String, password: String): Completable {
        return walletRemoteRepository.requestUpdatePLCardPassword(accountId, password)
    }

    fun requestImportAccounts(): Completable {
        return walletRemoteRepository.requestImportAccounts()
    }

    /**
     * The digital-account calls from here to requestDigitalAccountImageMigration send one request
     * object each and, except for the docs list, complete without a value.
     */
    fun requestCreateDigitalAccount(request: CreateDigitalAccountRequest): Completable {
        return walletRemoteRepository.requestCreateDigitalAccount(request)
    }

    fun requestCreateDigitalAccountReprocess(request: CreateDigitalAccountReprocessRequest): Completable {
        return walletRemoteRepository.requestCreateDigitalAccountReprocess(request)
    }

    fun requestDigitalAccountImage(request: DigitalAccountImageRequest): Completable {
        return walletRemoteRepository.requestDigitalAccountImage(request)
    }

    /**
     * Returns the documents offered for registration; the caller's agreement is then sent through
     * requestDigitalAccountRegisterDocsAgreement.
     */
    fun requestDigitalAccountRegisterDocs(): Single<List<MCIRegisterDocs>> {
        return walletRemoteRepository.requestDigitalAccountRegisterDocs()
    }

    fun requestDigitalAccountRegisterDocsAgreement(request: DigitalAccountRegisterDocsAgreementRequest): Completable {
        return walletRemoteRepository.requestDigitalAccountRegisterDocsAgreement(request)
    }

    fun requestDigitalAccountMigration(request: DigitalAccountMigrationRequest): Completable {
        return walletRemoteRepository.requestDigitalAccountMigration(request)
    }

    fun requestDigitalAccountImageMigration(request: DigitalAccountImageMigrationRequest): Completable {
        return walletRemoteRepository.requestDigitalAccountImageMigration(request)
    }

    /**
     * The reason in LostCardRequest can be drawn from the list that requestLostReasons returns.
     */
    fun requestLostCardCancel(accountId: String, lostCardRequest: LostCardRequest): Completable {
        return walletRemoteRepository.requestLostCardCancel(accountId, lostCardRequest)
    }

    fun requestLostReasons(): Single<List<String>> {
        return walletRemoteRepository.requestLostReasons()
    }

    /**
     * Despite the get prefix, this is a remote call like the request methods.
     */
    fun getPhysicalCard(accountId: String): Single<MCICard> {
        return walletRemoteRepository.getPhysicalCard(accountId)
    }

    /**
     * Fees are fetched remotely for each account and are not cached here.
     */
    fun getServiceFees(accountId: String): Single<ServiceFeesResponse> {
        return walletRemoteRepository.getServiceFees(accountId)
    }
}
