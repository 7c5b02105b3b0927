package kit.merci.common.services.data.network

import foundation.merci.external.data.network.MCIRxServiceBuilder

/**
 * Each function starts from a new MCIRxServiceBuilder and casts its result to the requested API
 * interface.
 */
object RemoteRepositoryBuilder {

    /**
     * Builds LocationApi from MCIRxServiceBuilder
     *
     * @return [LocationApi]
     */
    fun buildLocationApi() = MCIRxServiceBuilder().build(LocationApi::class.java) as LocationApi

    /**
     * Builds ProfessionApi from MCIRxServiceBuilder
     *
     * @return [ProfessionApi]
     */
    fun buildLProfessionApi() = MCIRxServiceBuilder().build(ProfessionApi::class.java) as ProfessionApi
}
