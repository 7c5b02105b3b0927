/*
 * Wraps the PaymentApi calls, turning an optional location into coordinates and leaving paging to
 * the server defaults.
 */
package kit.merci.offline.payment.data.remote

import foundation.merci.external.data.model.MCILocation
import kit.merci.offline.payment.data.network.PaymentApi
import kit.merci.wallet.service.data.network.request.CreatePaymentRequest

internal class RemoteRepository(
    private val paymentApi: PaymentApi
) {

    /**
     * A null location sends neither latitude nor longitude.
     */
    fun requestEstablishments(location: MCILocation?) =
        paymentApi.requestEstablishments(location?.latitude, location?.longitude)

    fun requestCreatePayment(payment: CreatePaymentRequest) =
        paymentApi.requestCreatePayment(payment)
}
