/*
 * Carries issuer UI settings, here just a background colour string taken from the background-color
 * JSON key, and parcels it as a single nullable string.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class MCIIssuerUI(
    @SerializedName("background-color")
    val backgroundColor: String? = null,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIIssuerUI> {
            override fun createFromParcel(source: Parcel) = MCIIssuerUI(source)
            override fun newArray(size: Int): Array<MCIIssuerUI?> = arrayOfNulls(size)
        }
    }

    private constructor(
        source: Parcel,
    ) : this(
        source.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            // The Parcel constructor reads this one string back, so a null colour comes back as
            // null.
            writeString(backgroundColor)
        }
    }
}
