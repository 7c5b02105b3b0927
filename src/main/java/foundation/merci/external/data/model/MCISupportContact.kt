/*
 * Models one support contact option and writes its Parcelable form by hand, so writeToParcel and
 * createFromParcel must handle the same fields in the same order. The nullable Boolean, list and
 * enum fields are each preceded by an int flag, 0 for null and 1 for present; strings rely on
 * Parcel's own null handling.
 */
package foundation.merci.external.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class MCISupportContact(
    val available: Boolean? = null,
    val title: String? = null,
    val url: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val numbers: List<MCIPhoneNumber>? = null,
    val type: MCIContactType? = null
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MCISupportContact> =
            object : Parcelable.Creator<MCISupportContact> {

                override fun createFromParcel(parcel: Parcel) =
                    MCISupportContact(
                        (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            val numbers = mutableListOf<MCIPhoneNumber>()
                            // The count is written ahead of the elements; each element is then
                            // read with the parcelize creator, and a count of 0 yields an empty
                            // list.
                            repeat(parcel.readInt()) {
                                numbers.add(parcelableCreator<MCIPhoneNumber>().createFromParcel(parcel))
                            }
                            numbers
                        },
                        if (parcel.readInt() != 0) MCIContactType.valueOf(parcel.readString()!!) else null
                    )

                override fun newArray(size: Int) = arrayOfNulls<MCISupportContact>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (available == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (available) 1 else 0))
        }
        out.writeString(title)
        out.writeString(url)
        out.writeString(email)
        out.writeString(subject)
        if (numbers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numbers.size)
            numbers.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
    }
}
