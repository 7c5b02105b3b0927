/*
 * Holds whether call-center support is offered, with its title and URL, and parcels it by hand.
 * writeToParcel and createFromParcel must use the same field order: a presence int, then the flag
 * only when present, then title, url and the type's constant name.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

data class MCICallCenter(
    val available: Boolean? = null,
    val title: String? = null,
    val url: String? = null,
    val type: MCIContactType = MCIContactType.CALL_CENTER,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MCICallCenter> {
        override fun createFromParcel(parcel: Parcel): MCICallCenter {
            return MCICallCenter(
                available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                title = parcel.readString(),
                url = parcel.readString(),
                type = MCIContactType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MCICallCenter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A 0 marks a null flag and tells the reader to skip the second int; for example, true
            // writes 1 then 1, and null writes only 0.
            writeInt(if (available == null) 0 else 1)
            available?.let {
                writeInt(if (it) 1 else 0)
            }
            writeString(title)
            writeString(url)
            // The type is stored by name, so valueOf on the reading side throws if that constant
            // is missing there.
            writeString(type.name)
        }
    }
}
