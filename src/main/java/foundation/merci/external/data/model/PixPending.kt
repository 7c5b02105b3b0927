/*
 * Represents a pending claim with title, subtitle, message and optional actions, which Gson fills
 * from JSON and which moves between Android components as a Parcelable. writeToParcel emits the
 * three strings, then a null flag, the count and the actions inline. createFromParcel reads them
 * back in the same order, and PixClaims calls both inline for each pending item.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PixPending(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("actions")
        val actions: List<PixActions>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Subtitle sits between title and message both here and in the reader; moving any of them
        // shifts every later read.
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(message)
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
        val CREATOR = object : Parcelable.Creator<PixPending> {
            override fun createFromParcel(parcel: Parcel): PixPending {
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val message = parcel.readString()
                var actions: MutableList<PixActions>? = null
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixActions>()
                    // For example, two actions are stored as 1, 2 and then both actions, so this
                    // loop builds a list of two.
                    repeat(parcel.readInt()) {
                        list.add(PixActions.CREATOR.createFromParcel(parcel))
                    }
                    actions = list
                }
                return PixPending(title, subtitle, message, actions)
            }

            override fun newArray(size: Int) = arrayOfNulls<PixPending>(size)
        }
    }
}
