/*
 * Carries an account's available limit, its currency, per-tab limits and an online or offline
 * status, read by Gson from hyphenated JSON keys and passed between Android components as a
 * Parcel. Nullable members are written behind an int flag, 0 for null and 1 for present, and
 * createFromParcel reads in the exact order that writeToParcel writes.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIAccountBalance(
    @SerializedName("available-limit")
    val availableLimit: String = "0.00",

    @SerializedName("currency-limit")
    val currencyLimit: String = "BRL",

    @SerializedName("account-limit")
    val limits: MCIAccountLimit? = null,

    val status: MCIAccountBalanceStatus? = MCIAccountBalanceStatus.UNKNOWN
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(availableLimit)
        parcel.writeString(currencyLimit)
        if (limits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limits.writeToParcel(parcel, flags)
        }

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status goes in by name, so a null status stays distinct from UNKNOWN after a
            // round trip.
            parcel.writeString(status.name)
        }

    }

    companion object CREATOR : Parcelable.Creator<MCIAccountBalance> {
        override fun createFromParcel(parcel: Parcel): MCIAccountBalance {
            // Kotlin evaluates arguments left to right, which keeps each readInt flag just ahead
            // of the value it guards.
            return MCIAccountBalance(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MCIAccountLimit.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MCIAccountBalanceStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MCIAccountBalance?> {
            return arrayOfNulls(size)
        }
    }
}
