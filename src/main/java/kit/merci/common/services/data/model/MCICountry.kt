/*
 * Country record that Gson fills from the ddi, name, code-alpha2 and code-alpha3 JSON keys, with
 * every field nullable and defaulting to null. It serves as a SearchableItem in search lists and
 * can be passed through Android Parcels.
 */
package kit.merci.common.services.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.contract.SearchableItem

data class MCICountry(
    @SerializedName("ddi")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code-alpha2")
    val codeAlpha2: String? = null,
    @SerializedName("code-alpha3")
    val codeAlpha3: String? = null
) : SearchableItem, Parcelable {
    /**
     * String templates render a null code or name as the text "null", so identifier and title are
     * never empty; code "55" with name "Brazil" gives the custom title "55 (Brazil)".
     */
    override val identifier: String get() = "$code"
    override val title: String get() = "$name"
    override fun getCustomTitle(): String = "$code ($name)"
    /**
     * Unlike the templated properties, subtitle is empty when code is null.
     */
    override val subtitle: String get() = code.orEmpty()

    /**
     * Two items match only when both are MCICountry and all four fields are equal, with nulls
     * equal to each other.
     */
    override fun areContentsTheSame(other: SearchableItem): Boolean =
        other is MCICountry && code == other.code && name == other.name &&
                codeAlpha2 == other.codeAlpha2 && codeAlpha3 == other.codeAlpha3

    override fun describeContents() = 0

    /**
     * The write order is code, name, codeAlpha2, codeAlpha3, and CREATOR reads them back in that
     * same order, so changing one side alone shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(codeAlpha2)
        parcel.writeString(codeAlpha3)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCICountry> {
            override fun createFromParcel(parcel: Parcel) = MCICountry(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MCICountry>(size)
        }
    }
}
