/*
 * Enumerates account action service kinds, mapping each JSON string through Gson's SerializedName,
 * and makes the enum Parcelable by writing the constant's name and restoring it with valueOf.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MCIAccountActionServiceType : Parcelable {
    @SerializedName("p2p")
    P2P,
    @SerializedName("ted")
    TED,
    @SerializedName("bank-slip")
    BANK_SLIP,
    @SerializedName("private-label")
    PL,
    @SerializedName("sms_package")
    PL_SMS_PACKAGE,
    @SerializedName("invoice_receipt")
    PL_INVOICE_RECEIPT,
    /**
     * UNKNOWN has no SerializedName, so Gson matches it only by its own name.
     */
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCIAccountActionServiceType> =
            object : Parcelable.Creator<MCIAccountActionServiceType> {
                override fun createFromParcel(parcel: Parcel): MCIAccountActionServiceType {
                    // Throws if the parcel holds a null or a name that no constant has.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<MCIAccountActionServiceType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
