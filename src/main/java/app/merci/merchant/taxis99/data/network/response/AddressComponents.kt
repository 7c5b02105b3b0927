/*
 * Holds the parts of a geocoded address as Gson reads them. Hyphenated JSON keys map through
 * SerializedName, while neighborhood, city and state match by property name.
 */
package app.merci.merchant.taxis99.data.network.response

import com.google.gson.annotations.SerializedName

data class AddressComponents(
    @SerializedName("street-name") val streetName: String?,
    @SerializedName("street-number") val streetNumber: String?,
    val neighborhood: String?,
    val city: String?,
    val state: String?,
    @SerializedName("country-long") val countryLong: String?,
    @SerializedName("country-short") val countryShort: String?,
    @SerializedName("postal-code") val postalCode: String?,
)
