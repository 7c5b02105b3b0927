/*
 * Exposes location lookups as RxJava Singles by forwarding each call to a LocationUseCase built
 * over a LocationRemoteRepository and the API object from
 * RemoteRepositoryBuilder.buildLocationApi. The constructor is private, so callers can only get an
 * instance through newInstance.
 */
package kit.merci.common.services

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCICountry
import kit.merci.common.services.data.model.MCIZipCodeAddress
import kit.merci.common.services.data.network.RemoteRepositoryBuilder
import kit.merci.common.services.data.remote.LocationRemoteRepository
import kit.merci.common.services.domain.LocationUseCase

class LocationService private constructor(
    private val locationUseCase: LocationUseCase
) {
    companion object {
        /**
         * Each call builds a fresh API object, repository and use case, so nothing is shared
         * between service instances.
         */
        fun newInstance(): LocationService =
            LocationService(
                locationUseCase = LocationUseCase(
                    LocationRemoteRepository(
                        RemoteRepositoryBuilder.buildLocationApi()
                    )
                )
            )
    }

    fun requestLocation(zipcode: String): Single<MCIZipCodeAddress> {
        return locationUseCase.requestLocation(zipcode)
    }

    fun requestCountries(): Single<List<MCICountry>> {
        return locationUseCase.requestCountries()
    }
}
