/*
 * Parcelable payment result that carries no data and is written by hand as a single int marker.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

internal class MCIEmptyPaymentResult : MCIPaymentResult {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MCIEmptyPaymentResult> =
            object : Parcelable.Creator<MCIEmptyPaymentResult> {
                override fun newArray(size: Int): Array<MCIEmptyPaymentResult?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): MCIEmptyPaymentResult {
                    // consumes the marker written by writeToParcel
                    parcel.readInt()
                    return MCIEmptyPaymentResult()
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one int, so changing either side alone would
        // misalign later reads from the same parcel.
        out.writeInt(1)
    }
}
