package kit.merci.common.services.data.remote

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCICountry
import kit.merci.common.services.data.model.MCIZipCodeAddress
import kit.merci.common.services.data.network.LocationApi

/**
 * LocationRemoteRepository connects Network for location data
 *
 * @param locationApi [LocationApi]
 */
class LocationRemoteRepository(private val locationApi: LocationApi) {

    /**
     * Requests zipcode address data
     *
     * @param zipcode string zipcode
     * @return address of zipcode
     */
    fun requestLocation(zipcode: String): Single<MCIZipCodeAddress> =
        locationApi.requestLocation(zipcode)

    /**
     * Requests country codes for mobile phone identifications
     *
     * @return list of country codes
     */
    fun requestCountries(): Single<List<MCICountry>> = locationApi.requestCountries()
}
