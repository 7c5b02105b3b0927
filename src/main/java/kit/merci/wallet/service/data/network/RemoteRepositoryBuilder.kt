/*
 * Creates the wallet and invoice service interfaces; each call builds a new MCIRxServiceBuilder,
 * so nothing is cached here.
 */
package kit.merci.wallet.service.data.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

internal object RemoteRepositoryBuilder {
    fun buildWalletApi(): WalletApi {
        return MCIRxServiceBuilder().build(WalletApi::class.java)
    }

    fun buildWalletInvoiceApi(): InvoiceApi {
        return MCIRxServiceBuilder().build(InvoiceApi::class.java)
    }
}
