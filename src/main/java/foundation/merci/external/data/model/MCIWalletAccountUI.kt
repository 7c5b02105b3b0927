/*
 * Holds the colour strings for showing a wallet account, read by Gson from hyphenated keys, each
 * with a default, and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the eight strings in the same order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * cardElementsTintColor is the only nullable colour. The other seven are non-null strings.
 */
data class MCIWalletAccountUI(@SerializedName("icon-tint-color") val iconTintColor: String = "#FFFFFF",
                              @SerializedName("action-tint-color") val actionTintColor: String = "#000000",
                              @SerializedName("text-tint-color") val textTintColor: String = "#000000",
                              @SerializedName("background-color") val backgroundColor: String = "#FFFFFF",
                              @SerializedName("limit-background-color") val limitBackgroundColor: String = "#FFFFFF",
                              @SerializedName("limit-label-tint-color") val limitLabelTintColor: String = "#000000",
                              @SerializedName("limit-value-tint-color") val limitValueTintColor: String = "#000000",
                              @SerializedName("card-elements-tint-color") val cardElementsTintColor: String? = "#FFFFFF") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout that createFromParcel reads back. Reordering or adding a
     * colour needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(iconTintColor)
        writeString(actionTintColor)
        writeString(textTintColor)
        writeString(backgroundColor)
        writeString(limitBackgroundColor)
        writeString(limitLabelTintColor)
        writeString(limitValueTintColor)
        writeString(cardElementsTintColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIWalletAccountUI> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // A null in any of the first seven slots throws at its !!. The last read stays
                // nullable because cardElementsTintColor may have been written as null.
                MCIWalletAccountUI(
                        iconTintColor = readString()!!,
                        actionTintColor = readString()!!,
                        textTintColor = readString()!!,
                        backgroundColor = readString()!!,
                        limitBackgroundColor = readString()!!,
                        limitLabelTintColor = readString()!!,
                        limitValueTintColor = readString()!!,
                        cardElementsTintColor = readString())
            }

            override fun newArray(size: Int): Array<MCIWalletAccountUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
