/*
 * Holds the cpf and token body for the QR code confirm call and makes it Parcelable.
 */
package kit.merci.checkout_v2.network

import android.os.Parcel
import android.os.Parcelable

/* Classes de parâmetros. */
data class QRPaymentRequestParams(
        val cpf: String,
        val token: String
) : PaymentParams() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * cpf is written before token, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(this@QRPaymentRequestParams.cpf)
            writeString(this@QRPaymentRequestParams.token)
        }
    }

    companion object CREATOR : Parcelable.Creator<QRPaymentRequestParams> {
        override fun createFromParcel(parcel: Parcel): QRPaymentRequestParams {
            // Both reads use !!, so a null string in the parcel throws instead of building the
            // object.
            return QRPaymentRequestParams(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QRPaymentRequestParams?> {
            return arrayOfNulls(size)
        }
    }

}
