/*
 * Carries a denied claim's title, message and optional actions, which Gson deserializes from JSON
 * and which pass through Android parcels. The parcel layout is title, then message, then an int
 * that is 0 for null actions or 1 otherwise. Only if that int is 1 do the count and then each
 * action follow inline.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PixDenied(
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
        val CREATOR = object : Parcelable.Creator<PixDenied> {
            override fun createFromParcel(parcel: Parcel): PixDenied {
                // Strings written as null by writeString come back as null here, so fields absent
                // from the JSON stay null.
                val title = parcel.readString()
                val message = parcel.readString()
                var actions: MutableList<PixActions>? = null
                // The count is read only after a nonzero flag, as the writer wrote it; reading it
                // every time would misalign every later field.
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixActions>()
                    repeat(parcel.readInt()) {
                        list.add(PixActions.CREATOR.createFromParcel(parcel))
                    }
                    actions = list
                }
                return PixDenied(title, message, actions)
            }

            override fun newArray(size: Int) = arrayOfNulls<PixDenied>(size)
        }
    }
}
