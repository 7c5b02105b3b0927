/*
 * Holds a confirmed claim's title, message and optional action list from JSON, and flattens them
 * into an Android parcel in a fixed order. The order is title, message, a null flag for actions,
 * then the count and each action. createFromParcel reads the same sequence back, so the two
 * methods must change together.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PixConfirmed(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("actions")
        val actions: List<PixActions>? = null
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        // Flag 0 marks a null list, and flag 1 with count 0 marks an empty one; both survive the
        // round trip unchanged.
        if (actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixConfirmed> {
            override fun createFromParcel(parcel: Parcel): PixConfirmed {
                val title = parcel.readString()
                val message = parcel.readString()
                var actions: MutableList<PixActions>? = null
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixActions>()
                    // Each action is read by PixActions.CREATOR, which must consume exactly what
                    // action.writeToParcel wrote.
                    repeat(parcel.readInt()) {
                        list.add(PixActions.CREATOR.createFromParcel(parcel))
                    }
                    actions = list
                }
                return PixConfirmed(title, message, actions)
            }

            override fun newArray(size: Int) = arrayOfNulls<PixConfirmed>(size)
        }
    }
}
