/*
 * Carries the payment data of an invoice recipient, such as bar code, due date, amounts, charges
 * and recipient identity, filled by Gson from hyphenated JSON keys and passed between components
 * as a Parcelable. equals and hashCode compare all twelve properties. Writing and reading the
 * parcel follow the same fixed order: strings as they are, dueDate as a Serializable, and each
 * nullable Double as an int flag followed by the value only when present.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class MCIInvoiceRecipient(
    @Keep
    val id: String? = null,
    @Keep
    @SerializedName("bar-code") val barCode: String? = null,
    @Keep
    @SerializedName("due-date") val dueDate: Date? = null,
    @Keep
    @SerializedName("min-amount") val minAmount: Double? = null,
    @Keep
    @SerializedName("recipient-document") val recipientDocument: String? = null,
    @Keep
    @SerializedName("recipient-name") val recipientName: String? = null,
    @Keep
    @SerializedName("total-amount") val totalAmount: Double? = null,
    @Keep
    val installments: Double? = null,
    @Keep
    val discount: Double? = null,
    @Keep
    val interest: Double? = null,
    @Keep
    val assessment: Double? = null,
    @Keep
    val totalCharges: Double? = null,
) : Parcelable {

    /**
     * Returns true at once on identity, then returns false at the first property that differs. Two
     * distinct dueDate objects holding the same time still match, because Date equality compares
     * the time value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCIInvoiceRecipient) return false

        if (id != other.id) return false
        if (barCode != other.barCode) return false
        if (dueDate != other.dueDate) return false
        if (minAmount != other.minAmount) return false
        if (recipientDocument != other.recipientDocument) return false
        if (recipientName != other.recipientName) return false
        if (totalAmount != other.totalAmount) return false
        if (installments != other.installments) return false
        if (discount != other.discount) return false
        if (interest != other.interest) return false
        if (assessment != other.assessment) return false
        if (totalCharges != other.totalCharges) return false

        return true
    }

    /**
     * Folds each property into result as 31 * result + hash, with null contributing 0. It takes
     * the properties in the same order as equals, so equal recipients hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (barCode?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (minAmount?.hashCode() ?: 0)
        result = 31 * result + (recipientDocument?.hashCode() ?: 0)
        result = 31 * result + (recipientName?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (installments?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (interest?.hashCode() ?: 0)
        result = 31 * result + (assessment?.hashCode() ?: 0)
        result = 31 * result + (totalCharges?.hashCode() ?: 0)
        return result
    }

    /**
     * The argument order must match writeToParcel exactly, because reading one property out of
     * turn shifts every later value. Each flag int of 0 means the Double was null and no double
     * follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readInt().let { size -> if (size == 0) null else parcel.readDouble() },
        parcel.readInt().let { size ->  if (size == 0) null else parcel.readDouble() },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.barCode)
        // The Date is stored with Java serialization; the constructor casts readSerializable back
        // to Date?, which also accepts null.
        parcel.writeSerializable(this.dueDate)
        // Example: a minAmount of 50.0 writes 1 and then 50.0, while null writes only 0. Each
        // nullable Double below uses the same pattern.
        this.minAmount?.let { minAmt ->
            parcel.writeInt(1)
            parcel.writeDouble(minAmt)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(this.recipientDocument)
        parcel.writeString(this.recipientName)
        this.totalAmount?.let { totalAmt ->
            parcel.writeInt(1)
            parcel.writeDouble(totalAmt)
        } ?: run {
            parcel.writeInt(0)
        }
        this.installments?.let { installments ->
            parcel.writeInt(1)
            parcel.writeDouble(installments)
        } ?: run {
            parcel.writeInt(0)
        }
        this.discount?.let { discount ->
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        } ?: run {
            parcel.writeInt(0)
        }
        this.interest?.let { interest ->
            parcel.writeInt(1)
            parcel.writeDouble(interest)
        } ?: run {
            parcel.writeInt(0)
        }
        this.assessment?.let { assessment ->
            parcel.writeInt(1)
            parcel.writeDouble(assessment)
        } ?: run {
            parcel.writeInt(0)
        }
        this.totalCharges?.let { totalCharges ->
            parcel.writeInt(1)
            parcel.writeDouble(totalCharges)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Android looks up this companion as CREATOR to rebuild recipients from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MCIInvoiceRecipient> {
        override fun createFromParcel(parcel: Parcel): MCIInvoiceRecipient = MCIInvoiceRecipient(parcel)

        override fun newArray(size: Int): Array<MCIInvoiceRecipient?> = arrayOfNulls(size)
    }
}
