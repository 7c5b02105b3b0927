/*
 * Groups optional limit items for marketplace, payment, withdrawal and wallet, read by Gson and
 * flattened into a Parcel. Each item is preceded by an int flag, 0 for null and 1 for present, and
 * then followed by the item's own fields. The four slots keep a fixed order that createFromParcel
 * must mirror.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIAccountLimit(
    @SerializedName("marketplace")
    val marketPlace: MCIAccountLimitItem?,
    val payment: MCIAccountLimitItem? = null,
    val withdrawal: MCIAccountLimitItem? = null,
    val wallet: MCIAccountLimitItem? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With only payment set, this writes 0, then 1 with payment's showDetails int and limit
        // string, then 0 and 0.
        if (marketPlace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketPlace.writeToParcel(parcel, flags)
        }
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }
        if (withdrawal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            withdrawal.writeToParcel(parcel, flags)
        }
        if (wallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wallet.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MCIAccountLimit> {
        override fun createFromParcel(parcel: Parcel): MCIAccountLimit {
            // Each flag is read just before its item, so reordering these arguments would misalign
            // every later read.
            return MCIAccountLimit(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MCIAccountLimitItem.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MCIAccountLimitItem.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MCIAccountLimitItem.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MCIAccountLimitItem.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MCIAccountLimit?> {
            return arrayOfNulls(size)
        }
    }
}
