/*
 * Carries a reverse-geocoding reply: a formatted address line, coordinates and structured
 * AddressComponents, each null when its key is missing.
 */
package app.merci.merchant.taxis99.data.network.response

import app.merci.merchant.taxis99.data.model.Coordinates

import com.google.gson.annotations.SerializedName

data class ReverseGeocodeResponse(
    @SerializedName("formatted-address") val formattedAddress: String?,
    val coordinates: Coordinates?,
    @SerializedName("address-components") val addressComponents: AddressComponents?
)
