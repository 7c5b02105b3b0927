/*
 * Packs a free-text address and a coordinate into a SearchAddressRequest and returns the
 * repository's Single unchanged. Unlike the address and ride use cases, it makes no session check.
 */
package app.merci.merchant.taxis99.domain

import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.network.request.SearchAddressRequest
import app.merci.merchant.taxis99.data.remote.GeolocationRemoteRepository

import io.reactivex.rxjava3.core.Single

class GeolocationUseCases(
    private val remoteRepository: GeolocationRemoteRepository
) {

    fun searchAddress(
        address: String,
        latitude: Double,
        longitude: Double
    ): Single<List<AddressSearchItem>> {
        val request = SearchAddressRequest(
            text = address,
            latitude = latitude,
            longitude = longitude
        )
        return remoteRepository.searchAddress(request)
    }
}
