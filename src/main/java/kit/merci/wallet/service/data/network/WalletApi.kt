/*
 * Describes the HTTP endpoints the wallet module calls as a Retrofit interface, and Retrofit
 * builds the implementation from the annotations. The endpoints cover customer accounts,
 * transactions, limits, fees, digital-account onboarding and migration, and digital and
 * private-label cards. Endpoints that return data give an RxJava 3 Single that emits the converted
 * response body. The rest give a Completable that only reports success or an error, and any body
 * is ignored. No request goes out until the result is subscribed, each new subscription sends a
 * new request, and the methods share no state.
 */
package kit.merci.wallet.service.data.network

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

import kit.merci.wallet.service.data.model.MCIDigitalCardStatus
import kit.merci.wallet.service.data.model.MCIPLCardStatus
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Declared internal, so code outside this module cannot call these endpoints directly.
 */
internal interface WalletApi {
    /**
     * The sort order is part of the fixed URL, so every call asks for accounts ordered by
     * created_at and callers have no way to change it.
     */
    @GET("/api/v1/customers/accounts?order_by=created_at")
    fun requestAccounts(): Single<List<MCICustomerAccount>>

    @POST("/api/v1/customers/accounts/create")
    fun requestCreateCustomerAccount(
            @Body body: CustomerAccountCreationRequest
    ): Single<MCICustomerAccountQuiz>

    @POST("/api/v1/customers/accounts/validate")
    fun requestValidateCustomerAccount(
            @Body body: CustomerAccountValidationRequest
    ): Single<MCIAccountValidatedResponse>

    /**
     * Takes no body and returns no data, so seeing any imported accounts takes a separate
     * requestAccounts call.
     */
    @POST("/api/v1/customers/accounts/issuer/import")
    fun requestImportAccounts(): Completable

    /**
     * The id fills the {account-id} segment and Retrofit URL-encodes it by default, so an id
     * containing a slash is sent as %2F instead of adding a path segment.
     */
    @GET("/api/v1/customers/accounts/{account-id}/transactions")
    fun requestAccountTransactions(
            @Path("account-id") accountId: String
    ): Single<List<MCICustomerTransaction>>

    @GET("/api/v1/customers/accounts/transactions/{transaction-id}/details")
    fun requestTransactionDetails(
            @Path("transaction-id") transactionId: String
    ): Single<MCITransactionDetails>


    @GET("api/v1/customers/wallet/cards/cancel-reasons")
    fun requestLostReasons(
    ): Single<List<String>>

    @POST("api/v1/customers/wallet/cards/account/{account-id}/digital-account/cancel")
    fun requestLostCardCancel(
            @Path("account-id") accountId: String,
            @Body body: LostCardRequest
    ): Completable

    /**
     * Blocking sends no body, while unblocking below needs an UnblockPhysicalCardRequest. On a
     * non-2xx response the Completable fails with Retrofit's HttpException instead of completing.
     */
    @POST("api/v1/customers/wallet/cards/account/{account-id}/digital-account/block")
    fun requestBlockDigitalCard(
            @Path("account-id") accountId: String
    ): Completable

    @POST("api/v1/customers/wallet/cards/account/{account-id}/digital-account/unblock")
    fun requestUnblockDigitalCard(
            @Path("account-id") accountId: String,
            @Body body: UnblockPhysicalCardRequest
    ): Completable

    @POST("api/v1/customers/wallet/cards/account/{account-id}/digital-account")
    fun requestCreateDigitalCard(
            @Path("account-id") accountId: String,
            @Body body: CreateDigitalCardRequest
    ): Completable

    /**
     * The create call above returns nothing, so the card's state has to be read here as an
     * MCIDigitalCardStatus.
     */
    @GET("api/v1/customers/wallet/cards/account/{account-id}/digital-account/status")
    fun requestDigitalCardStatus(
            @Path("account-id") accountId: String
    ): Single<MCIDigitalCardStatus>

    /**
     * This and the private-label password change are the only PUT requests in this interface;
     * every other endpoint is a GET or POST.
     */
    @PUT("api/v1/customers/wallet/cards/account/{account-id}/digital-account/password")
    fun requestUpdateDigitalCardPassword(
            @Path("account-id") accountId: String,
            @Body body: CreateDigitalCardPasswordRequest
    ): Completable

    /**
     * A GET mapped to Completable: the response body is discarded, and the answer is carried only
     * by whether the call completes or fails.
     */
    @GET("api/v1/customers/wallet/cards/account/{account-id}/private-label/available")
    fun requestAvailablePLCard(
            @Path("account-id") accountId: String
    ): Completable

    @GET("api/v1/customers/wallet/cards/account/{account-id}/private-label/status")
    fun requestPLCardStatus(
            @Path("account-id") accountId: String
    ): Single<MCIPLCardStatus>

    @POST("api/v1/customers/wallet/cards/account/{account-id}/private-label")
    fun requestCreatePLCard(
        @Path("account-id") accountId: String,
        @Body body: CreatePLCardRequest
    ): Completable

    @PUT("api/v1/customers/wallet/cards/account/{account-id}/private-label/password")
    fun requestUpdatePLCardPassword(
        @Path("account-id") accountId: String,
        @Body body: PLCardRedefinePasswordRequest
    ): Completable

    /**
     * Block and unblock for private-label cards send no body, unlike the digital-card unblock,
     * which takes a request object.
     */
    @POST("api/v1/customers/wallet/cards/account/{account-id}/private-label/block")
    fun requestPLCardBlock(
        @Path("account-id") accountId: String
    ): Completable

    @POST("api/v1/customers/wallet/cards/account/{account-id}/private-label/unblock")
    fun requestPLCardUnblock(
        @Path("account-id") accountId: String
    ): Completable

    /**
     * The path has no leading slash, so it resolves against the base URL like the card endpoints.
     * The other account endpoints start with a slash and resolve from the host root.
     */
    @GET("api/v1/customers/accounts/{account-id}/tariffs")
    fun getServiceFees(
        @Path("account-id") accountId: String
    ): Single<ServiceFeesResponse>

    /**
     * The id is sent as the issuer-id query parameter, so issuerId "7" produces ?issuer-id=7.
     */
    @GET("/api/v1/customers/accounts/list-eligible-products")
    fun requestElegibleProducts(
        @Query("issuer-id") issuerId: String
    ): Single<List<MCIIssuerProduct>>

    /**
     * The whole onboarding form goes in one JSON body built from CreateDigitalAccountRequest, and
     * the server's answer is reduced to success or failure.
     */
    @POST("/api/v1/customers/accounts/digital")
    fun requestCreateDigitalAccount(
        @Body request: CreateDigitalAccountRequest
    ): Completable

    /**
     * Sends only the product id, unlike the full form posted to create the account.
     */
    @POST("/api/v1/customers/accounts/digital/reprocess")
    fun requestCreateDigitalAccountReprocess(
        @Body request: CreateDigitalAccountReprocessRequest
    ): Completable

    @GET("/api/v1/customers/accounts/digital/reg-docs")
    fun requestDigitalAccountRegisterDocs(): Single<List<MCIRegisterDocs>>

    @POST("/api/v1/customers/accounts/digital/image/upload")
    fun requestDigitalAccountImage(
        @Body request: DigitalAccountImageRequest
    ): Completable

    @POST("/api/v1/customers/accounts/digital/reg-docs-agreement")
    fun requestDigitalAccountRegisterDocsAgreement(
        @Body body: DigitalAccountRegisterDocsAgreementRequest
    ): Completable

    /**
     * Activation and deactivation send no body; the account is chosen only by the id in the path.
     */
    @POST("/api/v1/customers/accounts/{account-id}/activate")
    fun requestAccountActivation(
        @Path("account-id") accountId: String
    ): Completable

    @POST("/api/v1/customers/accounts/{account-id}/deactivate")
    fun requestAccountDeactivation(
        @Path("account-id") accountId: String
    ): Completable

    @POST("/api/v1/customers/accounts/digital/image/migration/upload")
    fun requestDigitalAccountImageMigration(
        @Body body: DigitalAccountImageMigrationRequest
    ): Completable

    @POST("/api/v1/customers/accounts/digital/migration")
    fun requestDigitalAccountMigration(
        @Body body: DigitalAccountMigrationRequest
    ): Completable

    @GET("/api/v1/customers/accounts/{account-id}/external-available-limits")
    fun requestAccountLimits(
        @Path("account-id") accountId: String
    ): Single<MCICustomerAccountLimits>

    @POST("/api/v1/customers/onboarding/individuals/{customerAccountId}/viewed")
    fun postPendingStatusViewed(
        @Path("customerAccountId") customerAccountId: String
    ): Completable

    @GET("api/v1/customers/wallet/cards/account/{account-id}/physical")
    fun getPhysicalCard(
        @Path("account-id") accountId: String
    ): Single<MCICard>

    @GET("/api/v1/customers/accounts/{account-id}")
    fun requestAccountDetails(
        @Path("account-id") accountId: String
    ): Single<MCICustomerAccount>

    @GET("/api/v1/customers/withdrawal/merchants")
    fun requestWithdrawEstablishments(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("limit") limit: Int? = null,
        @Query("page") page: Int? = null
    ): Single<List<MCIEstablishment>>
}
