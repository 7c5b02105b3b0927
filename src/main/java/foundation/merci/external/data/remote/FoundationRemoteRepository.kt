package foundation.merci.external.data.remote

import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.network.FoundationApi

import io.reactivex.rxjava3.core.Single

/**
 * Thin wrapper over FoundationApi.
 */
internal class FoundationRemoteRepository(private val foundationApi: FoundationApi) {

    fun requestHome(): Single<MCICustomerHome> = foundationApi.requestCustomerHome()
}
