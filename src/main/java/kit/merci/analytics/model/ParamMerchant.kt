/*
 * Merchant id and name that can be put in an Android Parcel and turned into a string map for event
 * payloads.
 */
package kit.merci.analytics.model

import android.os.Parcel
import android.os.Parcelable

data class ParamMerchant(
    val id: String,
    val name: String
) : Parcelable {

    fun toMap(): Map<String, String> = mapOf(
        ID to id,
        NAME to name
    )

    override fun describeContents(): Int = 0

    /**
     * Writes id and then name, the same order that createFromParcel reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        private const val ID = "id"
        private const val NAME = "name"
        /**
         * Shared placeholder merchant whose id and name are empty strings.
         */
        val UNKNOWN = ParamMerchant("", "")

        @JvmField
        val CREATOR: Parcelable.Creator<ParamMerchant> =
            object : Parcelable.Creator<ParamMerchant> {
                // The !! assertions throw if either string read from the parcel is null.
                override fun createFromParcel(parcel: Parcel): ParamMerchant =
                    ParamMerchant(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<ParamMerchant?> = arrayOfNulls(size)
            }
    }

}
