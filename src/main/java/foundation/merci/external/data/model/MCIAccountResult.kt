/*
 * Wraps one customer account as a payment result, so it can be returned where MCIPaymentResult is
 * expected.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

data class MCIAccountResult(val account: MCICustomerAccount) : MCIPaymentResult {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or tag is written, so the parcel holds only the account's fields, read back
        // through MCICustomerAccount.CREATOR.
        account.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<MCIAccountResult> {
        override fun createFromParcel(parcel: Parcel): MCIAccountResult {
            return MCIAccountResult(MCICustomerAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MCIAccountResult?> {
            return arrayOfNulls(size)
        }
    }
}
