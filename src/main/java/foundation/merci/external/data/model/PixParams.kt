/*
 * Holds the claim UUID, player type and id parameters from JSON, and parcels them as three strings
 * in that order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PixParams(
        @SerializedName("claim-uuid")
        val claimUUID: String? = null,
        @SerializedName("player-type")
        val playerType: String? = null,
        @SerializedName("id")
        val id: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(claimUUID)
        out.writeString(playerType)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixParams> {
            override fun createFromParcel(parcel: Parcel): PixParams {
                // Kotlin evaluates arguments left to right, so the three reads fill claimUUID,
                // playerType and id in the order writeToParcel wrote them; nulls come back as
                // null.
                return PixParams(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<PixParams>(size)
        }
    }
}
