package kit.merci.common.services.domain

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCICountry
import kit.merci.common.services.data.model.MCIZipCodeAddress
import kit.merci.common.services.data.remote.LocationRemoteRepository

/**
 * LocationUseCase to access remote repository
 *
 * @param locationRemoteRepository for remote access
 */
class LocationUseCase(private val locationRemoteRepository: LocationRemoteRepository) {
    /**
     * Requests zipcode address data
     *
     * @param zipcode string zipcode
     * @return address of zipcode
     */
    fun requestLocation(zipcode: String): Single<MCIZipCodeAddress> =
        locationRemoteRepository.requestLocation(zipcode)

    /**
     * Requests country codes for mobile phone identifications
     *
     * @return list of country codes
     */
    fun requestCountries(): Single<List<MCICountry>> = locationRemoteRepository.requestCountries()
}
