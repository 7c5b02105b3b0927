/*
 * Implements CheckoutApi by forwarding every call, with its arguments unchanged, to a wrapped
 * CheckoutApi. The companion build() wires in the instance made by CheckoutApiBuilder, and the
 * constructor accepts any other CheckoutApi. No call adds caching, retries or error handling, so
 * each returned Single or Completable behaves exactly like the delegate's.
 */
package kit.merci.checkout_v2.network

import foundation.merci.external.data.model.MCIVoucherTransaction

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kit.merci.checkout_v2.model.MCITaxis99PaymentResult

/**
 * Repositório remoto para requisição de pagamentos.
 *
 * @property checkoutApi Interface para acessar o servidor.
 *
 * @see [CheckoutApi]
 */
class CheckoutRemoteRepository(private val checkoutApi: CheckoutApi): CheckoutApi {

    override fun requestVoucherPayment(
            transactionId: String,
            params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction> = checkoutApi.requestVoucherPayment(transactionId, params)


    override fun requestPhoneRechargePayment(
            transactionId: String,
            params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction> = checkoutApi.requestPhoneRechargePayment(transactionId, params)

    override fun requestTVRechargePayment(
            transactionId: String,
            params: MarketPlacePaymentRequestParams
    ): Single<MCIVoucherTransaction> = checkoutApi.requestTVRechargePayment(transactionId, params)

    /**
     * The Completable carries no result: success is signalled only by completion, and failures
     * come through the delegate's onError.
     */
    override fun requestQRPayment(
        transactionId: String,
        params: QRPaymentRequestParams
    ): Completable = checkoutApi.requestQRPayment(transactionId, params)

    /**
     * Unlike the other calls, this takes no transaction id in the path, so everything the server
     * needs travels in params.
     */
    override fun requestTaxisPayment(
        params: Taxis99PaymentRequestParams
    ): Single<MCITaxis99PaymentResult> = checkoutApi.requestTaxisPayment(params)

    companion object {

        /**
         * Constroi o repositório remoto.
         */
        fun build(): CheckoutRemoteRepository = CheckoutRemoteRepository(
                checkoutApi = CheckoutApiBuilder.buildCheckoutApi()
        )
    }
}
