/*
 * Holds the receipt fields passed to PaySummaryActivity as a Parcelable. writeToParcel writes
 * establishment, amount and date in that order, and CREATOR reads them back in the same order, so
 * the two must change together.
 */
package kit.merci.offline.payment.ui.summary

import android.os.Parcel
import android.os.Parcelable

data class PaySummaryData(
    val establishment: String,
    val amount: String,
    val date: String
) : Parcelable {

    companion object {
        /**
         * The shared key that PaySummaryActivity.start writes and setupData reads.
         */
        const val EXTRA = "EXTRA_PAY_SUMMARY"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaySummaryData> {
            // The fields are non-null, so the written strings are never null; the !! only throws
            // on a malformed parcel.
            override fun createFromParcel(parcel: Parcel) = PaySummaryData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PaySummaryData?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(establishment)
        parcel.writeString(amount)
        parcel.writeString(date)
    }
}
