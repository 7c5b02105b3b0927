/*
 * Maps service-type strings from JSON to enum constants through Gson, and lets a constant travel
 * inside a Parcel under its constant name.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MCIMerchantServiceType : Parcelable {
    @SerializedName("api99")
    API99,

    @SerializedName("cellphone-recharge")
    CELLPHONE_RECHARGE,

    @SerializedName("tv-recharge")
    TV_RECHARGE,

    @SerializedName("uber")
    UBER,

    @SerializedName("voucher")
    VOUCHER,
    /**
     * Carries no serialized name, so Gson matches it only by its own name.
     */
    UNKNOWN;

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MCIMerchantServiceType> =
            object : Parcelable.Creator<MCIMerchantServiceType> {
                override fun createFromParcel(parcel: Parcel): MCIMerchantServiceType {
                    // The string must be an exact constant name such as TV_RECHARGE, not the JSON
                    // value tv-recharge, or valueOf throws.
                    return MCIMerchantServiceType.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<MCIMerchantServiceType?> {
                    return arrayOfNulls(size)
                }
            }

        const val EXTRA: String = "extra_merchant_service_type"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
