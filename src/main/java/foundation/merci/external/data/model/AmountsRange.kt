/*
 * Holds a minimum and maximum amount as strings, mapped by Gson from hyphenated JSON keys and made
 * Parcelable by writing min, then max.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AmountsRange(
    @SerializedName("min-range") val minRange: String,
    @SerializedName("max-range") val maxRange: String
) : Parcelable {
    /**
     * Both reads use !!, so a null in either slot throws, and their order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minRange)
        parcel.writeString(maxRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmountsRange> {
        override fun createFromParcel(parcel: Parcel): AmountsRange {
            return AmountsRange(parcel)
        }

        override fun newArray(size: Int): Array<AmountsRange?> {
            return arrayOfNulls(size)
        }
    }
}
