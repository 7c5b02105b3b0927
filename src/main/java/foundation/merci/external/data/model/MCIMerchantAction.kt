/*
 * Holds one merchant action, a type with an optional title and url, and copies it into and out of
 * a Parcel in the fixed order type, title, url.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIMerchantAction(
    @SerializedName("type")
    var type: MCIMerchantActionType = MCIMerchantActionType.UNKNOWN,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is written as its name. valueOf in createFromParcel must find that same name,
        // and it throws if it cannot.
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIMerchantAction> {

            override fun createFromParcel(source: Parcel): MCIMerchantAction {
                return MCIMerchantAction(
                    MCIMerchantActionType.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<MCIMerchantAction?> {
                return arrayOfNulls(size)
            }
        }

    }
}
