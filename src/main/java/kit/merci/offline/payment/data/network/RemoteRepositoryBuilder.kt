/*
 * Creates the PaymentApi client through the foundation's shared RxJava service builder.
 */
package kit.merci.offline.payment.data.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

internal object RemoteRepositoryBuilder {
    fun buildPaymentApi(): PaymentApi = MCIRxServiceBuilder().build(PaymentApi::class.java)
}
