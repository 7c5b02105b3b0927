/*
 * Models a Pix action entry with display text, an action value and parameters, read from JSON by
 * Gson and passed as a Parcelable. writeToParcel emits the text, then the action and the params
 * each behind a presence flag, and the parcel constructor reads them in the same order, so a new
 * field needs the same position on both sides.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PixActions(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("action")
    val action: PixActionsEnum? = null,
    @SerializedName("params")
    val params: PixParams? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else PixActionsEnum.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PixParams.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // Each nullable child gets a 0 or 1 flag so the reader knows whether child data follows,
        // and a null action writes only 0 before the params flag.
        if (action == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }

        if (params == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixActions> {
            override fun createFromParcel(parcel: Parcel): PixActions =
                PixActions(parcel)

            override fun newArray(size: Int): Array<PixActions?> =
                arrayOfNulls(size)
        }
    }
}
