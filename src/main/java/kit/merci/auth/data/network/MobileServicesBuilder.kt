/*
 * Builds an AuthAPI through a new MCIRxServiceBuilder instance on every call.
 */
package kit.merci.auth.data.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

object MobileServicesBuilder {

    fun buildMobileServices(): AuthAPI{
        return MCIRxServiceBuilder().build(AuthAPI::class.java)
    }

}
