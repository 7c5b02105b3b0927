/*
 * Creates the ServicesAPI client through the shared Rx service builder.
 */
package kit.merci.marketplace.data.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

internal object RemoteRepositoryBuilder {

    fun buildServicesAPI(): ServicesAPI {
        return MCIRxServiceBuilder().build(ServicesAPI::class.java)
    }
}
