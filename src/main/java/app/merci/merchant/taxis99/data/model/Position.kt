/*
 * Nullable coordinates; toLatLng returns a LatLng only when both latitude and longitude are
 * present, otherwise null.
 */
package app.merci.merchant.taxis99.data.model

import com.google.android.gms.maps.model.LatLng

data class Position(
    val latitude: Double?,
    val longitude: Double?
) {
    fun toLatLng(): LatLng? {
        return if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else null
    }
}
