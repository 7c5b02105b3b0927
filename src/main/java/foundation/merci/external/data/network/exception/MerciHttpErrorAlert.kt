/*
 * Carries the alert display data nested in a server error, with names for Gson set by
 * SerializedName. It copies itself into and out of a Parcel in a fixed positional order: three
 * strings, the support flag as an Int, then the action URL.
 */
package foundation.merci.external.data.network.exception

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MerciHttpErrorAlert(
    @SerializedName("error-title")
    val errorTitle: String?,
    @SerializedName("error-message")
    val errorMessage: String?,
    @SerializedName("dismiss-title")
    val dismissTitle: String?,
    @SerializedName("show-support-button")
    val showSupportButton: Boolean = false,
    @SerializedName("action-url")
    val actionUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerciHttpErrorAlert?> = object : Parcelable.Creator<MerciHttpErrorAlert?> {
            override fun createFromParcel(parcel: Parcel): MerciHttpErrorAlert? {
                // The field order here must match writeToParcel exactly, or values land in the
                // wrong properties.
                return MerciHttpErrorAlert(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MerciHttpErrorAlert?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.errorTitle)
        parcel.writeString(this.errorMessage)
        parcel.writeString(this.dismissTitle)
        // The Boolean is stored as 1 for true and 0 for false. The reader treats any nonzero value
        // as true, and a missing actionUrl comes back as null.
        parcel.writeInt(if (showSupportButton) 1 else 0)
        parcel.writeString(this.actionUrl)
    }
}
