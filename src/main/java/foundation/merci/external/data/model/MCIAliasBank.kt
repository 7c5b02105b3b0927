/*
 * Describes a bank account linked to an alias, read by Gson from hyphenated JSON keys, with every
 * field nullable. It builds display strings for the branch and account and compares instances by
 * identity. It implements Parcelable by hand, so writeToParcel and CREATOR must keep the same
 * field order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MCIAliasBank(

        @SerializedName("account-type")
        val accountType: String?,

        @SerializedName("bank")
        val formattedBankName: String?,

        @SerializedName("bank-number")
        val bankNumber: String?,

        @SerializedName("account-number")
        val accountNumber: String?,

        @SerializedName("account-digit")
        val accountDigit: String?,

        @SerializedName("branch-number")
        val branchNumber: String?,

        @SerializedName("branch-digit")
        val branchDigit: String?,

        @SerializedName("user-name")
        val username: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("created-at")
        val createdAt: String?

   ): Parcelable{


    /**
     * Appends "-digit" only when a digit is present: "1234" with digit "5" gives "1234-5", and
     * with a blank or null digit gives "1234". A null branchNumber gives null.
     */
    fun formatBranch(): String? = branchNumber?.let { it + if(branchDigit.isNullOrBlank()) "" else "-$branchDigit" }
    /**
     * Same rule for the account number and its digit.
     */
    fun formatAccount(): String? = accountNumber?.let { it + if(accountDigit.isNullOrBlank()) "" else "-$accountDigit" }

    // Identity equality instead of the generated field comparison
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Sums the hashes of accountType, bankNumber, accountDigit and branchNumber, multiplies the
     * sum by 31, then adds the accountNumber hash. Null fields count as 0, and the other five
     * fields don't affect the result.
     */
    override fun hashCode(): Int {
        var result = accountType?.hashCode() ?: 0
        result += bankNumber?.hashCode() ?: 0
        result += accountDigit?.hashCode()  ?: 0
        result += branchNumber?.hashCode()  ?: 0
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        return result
    }
    //Parcelable

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes the ten strings in constructor order, and createFromParcel reads them back by
     * position, so any field change must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountType)
        parcel.writeString(formattedBankName)
        parcel.writeString(bankNumber)
        parcel.writeString(accountNumber)
        parcel.writeString(accountDigit)
        parcel.writeString(branchNumber)
        parcel.writeString(branchDigit)
        parcel.writeString(username)
        parcel.writeString(status)
        parcel.writeString(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<MCIAliasBank> {
        override fun createFromParcel(parcel: Parcel): MCIAliasBank {
            return MCIAliasBank(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MCIAliasBank?> {
            return arrayOfNulls(size)
        }
    }

}
