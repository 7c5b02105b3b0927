/*
 * Enum of Pix action types that Gson reads from JSON and that crosses Android parcels as its
 * constant name.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class PixActionsEnum : Parcelable {
    @SerializedName("confirm-view")
    CONFIRM_VIEW,

    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixActionsEnum> {
            // Throws if the parcel holds a null string or a name that matches no constant, so this
            // read must line up with writeToParcel.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PixActionsEnum>(size)
        }
    }
}
