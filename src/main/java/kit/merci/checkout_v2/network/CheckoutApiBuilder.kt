/*
 * Creates a CheckoutApi by handing its class to MCIRxServiceBuilder and casting the result.
 */
package kit.merci.checkout_v2.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

object CheckoutApiBuilder {
    fun buildCheckoutApi(): CheckoutApi = MCIRxServiceBuilder()
        .build(CheckoutApi::class.java) as CheckoutApi

}
