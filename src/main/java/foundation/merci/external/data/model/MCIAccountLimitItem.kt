/*
 * Pairs a show-details flag with an optional limit string and parcels both in that order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIAccountLimitItem(
    @SerializedName("show-details")
    val showDetails: Boolean = false,
    val limit: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as an int, and reading treats any non-zero value as true.
        parcel.writeInt(if (showDetails) 1 else 0)
        // writeString accepts null and readString returns it, so limit needs no presence flag.
        parcel.writeString(limit)
    }

    companion object CREATOR : Parcelable.Creator<MCIAccountLimitItem> {
        override fun createFromParcel(parcel: Parcel): MCIAccountLimitItem {
            return MCIAccountLimitItem(parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<MCIAccountLimitItem?> {
            return arrayOfNulls(size)
        }
    }
}
