/*
 * Holds a contact entry's availability, title, URL and contact type, and parcels them field by
 * field in a fixed order that the parcel constructor mirrors.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

data class MCIWhatApp(
    val available: Boolean? = null,
    val title: String? = null,
    val url: String? = null,
    val type: MCIContactType = MCIContactType.WHATSAPP
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        MCIContactType.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a non-null value, the inner writeInt(1) runs first as the presence flag, and then
        // this call writes the value: available=false writes 1 then 0, while null writes a single
        // 0.
        parcel.writeInt(
            when (available) {
                null -> 0
                else -> {
                    parcel.writeInt(1)
                    if (available) 1 else 0
                }
            }
        )
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIWhatApp> {
            override fun createFromParcel(parcel: Parcel): MCIWhatApp =
                MCIWhatApp(parcel)

            override fun newArray(size: Int): Array<MCIWhatApp?> =
                arrayOfNulls(size)
        }
    }
}
