/*
 * Holds the ride id returned by a ride payment. Gson fills it from the JSON key ride-id, and the
 * Parcel form writes and reads that single string.
 */
package kit.merci.checkout_v2.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCIPaymentResult

data class MCITaxis99PaymentResult(
    @SerializedName("ride-id") val rideId: String
): MCIPaymentResult, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
    }

    companion object CREATOR : Parcelable.Creator<MCITaxis99PaymentResult> {
        /**
         * rideId is non-nullable, so a null string in the Parcel throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): MCITaxis99PaymentResult {
            return MCITaxis99PaymentResult(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MCITaxis99PaymentResult?> {
            return arrayOfNulls(size)
        }
    }

}
