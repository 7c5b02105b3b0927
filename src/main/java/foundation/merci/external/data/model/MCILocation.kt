/*
 * Holds a geographic position with a distance label and horizontal accuracy. It can go to JSON
 * through Gson, with the accuracy under its hyphenated key, and it can pass between Android
 * components as a Parcelable.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCILocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: String = "",
    @SerializedName("horizontal-accurrancy")
    val horizontalAccuracy: Double = 0.0
) : Parcelable {

    /**
     * The fields are written in declaration order. createFromParcel must read them back in the
     * same order, or the values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.latitude)
        parcel.writeDouble(this.longitude)
        parcel.writeString(this.distance)
        parcel.writeDouble(this.horizontalAccuracy)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCILocation> {
            override fun createFromParcel(parcel: Parcel) = MCILocation(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<MCILocation>(size)
        }
    }
}
