/*
 * Federal state held only as its name, which serves as the SearchableItem identifier, title and
 * subtitle alike and is the single value written to and read from a Parcel.
 */
package kit.merci.common.services.data.model

import android.os.Parcel
import android.os.Parcelable
import foundation.merci.external.data.model.contract.SearchableItem

data class MCIFederalState(val name: String) : SearchableItem, Parcelable {
    override val identifier: String get() = name
    override val title: String get() = name
    override val subtitle: String get() = name

    override fun areContentsTheSame(other: SearchableItem): Boolean =
        other is MCIFederalState && name == other.name

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIFederalState> {
            // The non-null assertion throws NullPointerException if the parcel yields a null
            // string, because name cannot hold null.
            override fun createFromParcel(parcel: Parcel) = MCIFederalState(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MCIFederalState>(size)
        }
    }
}
