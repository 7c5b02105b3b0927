/*
 * Holds a latitude/longitude pair that can travel through an Android Parcel and convert to a Maps
 * LatLng; writeToParcel and CREATOR must stay in step.
 */
package app.merci.merchant.taxis99.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        /**
         * Reads latitude then longitude, matching the write order; swapping either side would
         * silently transpose the two values.
         */
        override fun createFromParcel(parcel: Parcel): Coordinates =
            Coordinates(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
    }
}
