/*
 * Pairs an Android string resource id with its format arguments so the pair can be passed through
 * a Parcel.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

data class StringResourceWrapper(
    val stringResourceId: Int,
    val args: List<String>,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The id is written first and the list second, the same order createFromParcel reads them in.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stringResourceId)
        out.writeStringList(args)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringResourceWrapper> = object : Parcelable.Creator<StringResourceWrapper> {
            override fun createFromParcel(parcel: Parcel): StringResourceWrapper {
                // args is non-null when written, so the list read back is non-null and the
                // assertion holds.
                return StringResourceWrapper(
                    parcel.readInt(),
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<StringResourceWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
