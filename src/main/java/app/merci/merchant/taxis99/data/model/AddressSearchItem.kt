/*
 * An address search result read from JSON (the "formatted-address" key maps to formattedAddress)
 * that can be put into an Intent or Bundle as a Parcelable under the EXTRA key. The parcel holds
 * three strings and then the coordinates, and reading must follow the same order.
 */
package app.merci.merchant.taxis99.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressSearchItem(
    val name: String,
    val address: String?,
    @SerializedName("formatted-address") val formattedAddress: String?,
    val coordinates: Coordinates
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * name, address and formattedAddress must be written in exactly the order createFromParcel
     * reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(formattedAddress)
        // Coordinates writes its own fields inline, and Coordinates.CREATOR reads them back at the
        // same position.
        coordinates.writeToParcel(dest, flags)
    }

    companion object {

        const val EXTRA = "EXTRA_ADDRESS_SEARCH_ITEM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressSearchItem> {
            override fun createFromParcel(parcel: Parcel): AddressSearchItem {
                return AddressSearchItem(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        Coordinates.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AddressSearchItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
