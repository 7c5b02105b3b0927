package kit.merci.checkout_v2.network

import foundation.merci.external.data.model.MCIVoucherTransaction

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kit.merci.checkout_v2.model.MCITaxis99PaymentResult

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interface para acessar o serviço de pagamento.
 */
interface CheckoutApi {
    /**
     * Requisição de pagamento em cartão virtual.
     *
     * @param transactionId Id da Transação
     * @param params Parametros da requisição de pagamento (MarketPlacePaymentRequestParams)
     *
     * @see [MarketPlacePaymentRequestParams]
     *
     * @return Single<MCIVoucherTransaction>
     *
     * @see [Single]
     */
    @POST("/api/v1/customers/vouchers/{transaction-id}/confirm")
    fun requestVoucherPayment(
            @Path("transaction-id") transactionId: String,
            @Body params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction>

    /**
     * Requisição de pagamento em recarga de celular.
     *
     * @param transactionId Id da Transação
     * @param params Parametros da requisição de pagamento (MarketPlacePaymentRequestParams)
     *
     * @see [MarketPlacePaymentRequestParams]
     *
     * @return Single<MCIVoucherTransaction>
     *
     * @see [Single]
     */
    @POST("/api/v1/customers/cellphone_recharge/{transaction-id}/confirm")
    fun requestPhoneRechargePayment(
            @Path("transaction-id") transactionId: String,
            @Body params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction>

    /**
     * Requisição de pagamento em recarga de televisão.
     *
     * @param transactionId Id da Transação
     * @param params Parametros da requisição de pagamento (MarketPlacePaymentRequestParams)
     *
     * @see [MarketPlacePaymentRequestParams]
     *
     * @return Single<MCIVoucherTransaction>
     *
     * @see [Single]
     */
    @POST("/api/v1/customers/tv_recharge/{transaction-id}/confirm")
    fun requestTVRechargePayment(
            @Path("transaction-id") transactionId: String,
            @Body params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction>

    /**
     * Requisição de pagamento por QRCode.
     *
     * @param transactionId Id da Transação
     * @param params Parametros da requisição de pagamento (QRPaymentRequestParams)
     * @see [QRPaymentRequestParams]
     * @return Completable
     */
    @POST("/api/v1/customers/payment/qrcode/{transaction-id}/confirm")
    fun requestQRPayment(
            @Path("transaction-id") transactionId: String,
            @Body params: QRPaymentRequestParams
    ): Completable

    /**
     * Requisição de pagamento de corrida da 99.
     *
     * @param params Parametros da requisição de pagamento (Taxis99PaymentRequestParams)
     * @see [Taxis99PaymentRequestParams]
     * @return Single<MCITaxis99PaymentResult>
     */
    @POST("/api/v1/customers/99/ride")
    fun requestTaxisPayment(
            @Body params: Taxis99PaymentRequestParams
    ): Single<MCITaxis99PaymentResult>
}
