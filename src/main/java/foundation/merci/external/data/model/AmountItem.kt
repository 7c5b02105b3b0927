/*
 * Pairs an amount string with an optional title and makes the pair a Parcelable, writing and
 * reading amount first, then title.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

data class AmountItem(
    val amount: String,
    val title: String?
) : Parcelable {
    /**
     * The amount is read with !!, so a parcel holding null in that slot throws instead of building
     * the item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AmountItem> = object : Parcelable.Creator<AmountItem> {
            override fun createFromParcel(parcel: Parcel): AmountItem {
                return AmountItem(parcel)
            }

            override fun newArray(size: Int): Array<AmountItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
