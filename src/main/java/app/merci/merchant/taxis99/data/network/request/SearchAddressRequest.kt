/*
 * Body for GeolocationApi.searchAddress, holding the query text plus a latitude and longitude.
 */
package app.merci.merchant.taxis99.data.network.request

data class SearchAddressRequest(
    val text: String,
    val latitude: Double,
    val longitude: Double
)
