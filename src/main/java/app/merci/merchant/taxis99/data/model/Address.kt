/*
 * Holds an address read from JSON, with optional coordinates and text parts, and derives a map
 * position and display text from it. equals and hashCode look at coordinates, full address and
 * reference only. sameStreetAndNumber compares only street and number, so callers choose which
 * notion of sameness they need.
 */
package app.merci.merchant.taxis99.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Address(
    val latitude: Double?,
    val longitude: Double?,
    @SerializedName("full-address") val fullAddress: String?,
    val street: String?,
    val number: String?,
    val reference: String?
) {

    fun toLatLng(): LatLng? {
        // Both coordinates must be present; a single null gives no position at all.
        return if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
    }

    //not use latitude and longitude
    fun sameStreetAndNumber(other: Any?): Boolean {
        if (other !is Address) return false
        return street == other.street && number == other.number
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Address) return false
        // Two addresses that differ only in street or number count as equal here.
        return latitude == other.latitude && longitude == other.longitude && fullAddress == other.fullAddress && reference == other.reference
    }

    override fun hashCode(): Int {
        // The hash is built from the same four fields as equals, joined as text; a null field
        // appears as "null", so equal addresses give equal hashes.
        return ("" + latitude + longitude + fullAddress + reference).hashCode()
    }

    /**
     * Falls back to shortAddress when the full-address key was absent.
     */
    fun fullAddress(): String? = fullAddress ?: shortAddress()

    fun shortAddress(): String? {
        return when {
            // For example, street "Rua A" with number "10" gives "Rua A, 10".
            !street.isNullOrBlank() && !number.isNullOrBlank() -> "$street, $number"
            !street.isNullOrBlank() -> street
            else -> fullAddress
        }
    }
}
