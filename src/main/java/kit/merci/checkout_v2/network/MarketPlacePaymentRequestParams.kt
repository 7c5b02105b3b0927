/*
 * Holds the request body shared by the voucher, phone recharge and TV recharge confirm calls, and
 * makes it Parcelable so it can be passed between Android components. Gson sends customerId under
 * the key customer-id, while the other fields keep their property names.
 */
package kit.merci.checkout_v2.network

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MarketPlacePaymentRequestParams(
        @SerializedName("customer-id")
        val customerId: String,
        val cpf: String,
        val token: String,
        val amount: Double,
        val contract: String? = null
) : PaymentParams() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. The this@ qualifier is needed
     * because inside with the receiver is the Parcel. contract goes last and may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(this@MarketPlacePaymentRequestParams.customerId)
            writeString(this@MarketPlacePaymentRequestParams.cpf)
            writeString(this@MarketPlacePaymentRequestParams.token)
            writeDouble(this@MarketPlacePaymentRequestParams.amount)
            writeString(this@MarketPlacePaymentRequestParams.contract)
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketPlacePaymentRequestParams> {
        override fun createFromParcel(parcel: Parcel): MarketPlacePaymentRequestParams {
            // The first three strings are read with !!, so a parcel holding null for any of them
            // throws NullPointerException. contract alone may stay null.
            return MarketPlacePaymentRequestParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MarketPlacePaymentRequestParams?> {
            return arrayOfNulls(size)
        }
    }

}
