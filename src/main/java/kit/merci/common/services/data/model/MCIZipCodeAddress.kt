/*
 * Address returned for a zip-code lookup, with every part nullable. Gson reads federalState from
 * the federal-state JSON key, and Parcelable lets the object be passed between Android components.
 */
package kit.merci.common.services.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIZipCodeAddress(
    val address: String?,
    val neighborhood: String?,
    val city: String?,
    @SerializedName("federal-state")
    val federalState: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and CREATOR reads them back by position, so both
     * sides must change together when a field is added or reordered.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(neighborhood)
        parcel.writeString(city)
        parcel.writeString(federalState)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIZipCodeAddress> {
            override fun createFromParcel(parcel: Parcel) = MCIZipCodeAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MCIZipCodeAddress>(size)
        }
    }
}
