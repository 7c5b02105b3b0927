/*
 * Holds an account's display settings, read from JSON by Gson under hyphenated keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel is read back strictly in sequence.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountUI(
    @SerializedName("background-color")
    val backgroundColor: String = "#FFFFFF",
    @SerializedName("icon-url")
    val iconUrl: String? = null,
    @SerializedName("wallet")
    val walletUI: MCIWalletAccountUI? = null
) : Parcelable {

    // The wallet is preceded by a presence flag: 0 = absent, 1 = present
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else MCIWalletAccountUI.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(iconUrl)
        // Writing the flag before the wallet tells the reader whether any wallet fields follow at
        // all.
        if (walletUI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            walletUI.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable machinery finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<AccountUI> {
        override fun createFromParcel(parcel: Parcel): AccountUI {
            return AccountUI(parcel)
        }

        override fun newArray(size: Int): Array<AccountUI?> {
            return arrayOfNulls(size)
        }
    }

}
