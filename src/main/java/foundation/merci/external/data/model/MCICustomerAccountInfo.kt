/*
 * Carries a small summary of one customer account (its UUID, product description, issuer name and
 * last four PAN digits) and flattens it to and from an Android Parcel. The internal constructor
 * builds it from a full MCICustomerAccount and an optional issuer. writeToParcel and CREATOR must
 * read and write the four fields in the same order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class MCICustomerAccountInfo(
    val uuid: UUID,
    val productDescription: String,
    val issuerName: String?,
    val last4Pan: String?
) : Parcelable {
    /**
     * A missing product or description becomes an empty string, so productDescription is never
     * null. A null issuer simply gives a null issuerName.
     */
    internal constructor(account: MCICustomerAccount, issuer: MCIIssuer?) : this(
        account.getInternalUUID(),
        account.product?.description ?: "",
        issuer?.name,
        account.last4Pan
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeString(productDescription)
        out.writeString(issuerName)
        out.writeString(last4Pan)
    }

    companion object {
        const val EXTRA = "accountInfo"

        @JvmField
        val CREATOR: Parcelable.Creator<MCICustomerAccountInfo> =
            object : Parcelable.Creator<MCICustomerAccountInfo> {
                // The read order matches writeToParcel. The !! holds because productDescription is
                // non-nullable and so was written as a real string.
                override fun createFromParcel(parcel: Parcel): MCICustomerAccountInfo =
                    MCICustomerAccountInfo(
                        parcel.readSerializable() as UUID,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<MCICustomerAccountInfo?> =
                    arrayOfNulls(size)
            }
    }
}
