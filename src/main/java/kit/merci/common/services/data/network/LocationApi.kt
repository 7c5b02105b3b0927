package kit.merci.common.services.data.network

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCICountry
import kit.merci.common.services.data.model.MCIZipCodeAddress
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface; each call returns a Single emitting one parsed body or an error. The zipcode
 * is URL-encoded into its path segment.
 */
interface LocationApi {
    /**
     * Requests zipcode address data
     *
     * @param zipcode string zipcode
     * @return address of zipcode
     */
    @GET("/api/v1/location/zipcode/{zipcode}")
    fun requestLocation(
        @Path("zipcode") zipcode: String
    ): Single<MCIZipCodeAddress>

    /**
     * Requests country codes for mobile phone identifications
     *
     * @return list of country codes
     */
    @GET("/api/v1/location/phone-country-code")
    fun requestCountries(): Single<List<MCICountry>>
}
