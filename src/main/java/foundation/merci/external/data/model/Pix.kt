/*
 * Wraps optional Pix claims for JSON and Parcelable transport. The parcel form is a presence int
 * followed, when that int is nonzero, by the claims' own parcel data.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Pix(
    @SerializedName("claims")
    val claims: PixClaims? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PixClaims.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the claims data because the constructor reads it first to
        // decide whether to parse further.
        if (claims == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            claims.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pix> {
            override fun createFromParcel(parcel: Parcel): Pix =
                Pix(parcel)

            override fun newArray(size: Int): Array<Pix?> =
                arrayOfNulls(size)
        }
    }
}
