/*
 * Declares one Retrofit endpoint that posts a search text with a coordinate and emits matching
 * address items.
 */
package app.merci.merchant.taxis99.data.network

import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.network.request.SearchAddressRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface GeolocationApi {

    /**
     * The Single emits the whole parsed list once, or an error.
     */
    @POST("/api/v1/maps/textsearch")
    fun searchAddress(@Body addressRequest: SearchAddressRequest)
            : Single<List<AddressSearchItem>>
}
