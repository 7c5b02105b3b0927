/*
 * Describes one invoice line with an optional amount, a raw date string, a description and an
 * InvoiceItemType, and can be passed as a Parcelable. parsedDate turns the string into a Date on
 * each read, and equals and hashCode compare all four properties. The parcel layout is a presence
 * flag followed by the double for amount, then date, description and the type's name.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.util.exts.parseDate

import java.util.Date

data class MCIInvoiceItem(
    val amount: Double? = null,
    val date: String? = null,
    val description: String? = null,
    val type: InvoiceItemType = InvoiceItemType.UNKNOWN,
) : Parcelable {

    // The raw date string parsed into a Date
    val parsedDate: Date?
        get() {
            return this.date?.let { strDate ->
                strDate.parseDate()
            }
        }

    override fun equals(other: Any?): Boolean {
        return other is MCIInvoiceItem && amount == other.amount && date == other.date &&
            description == other.description && type == other.type
    }

    override fun hashCode(): Int {
        // Null properties fall back to the distinct constants 7, 11 and 13, which are summed
        // before the type is mixed in with 31. Since equals checks the same four values, equal
        // items give equal hashes.
        var result = amount?.hashCode() ?: 7
        result += date?.hashCode() ?: 11
        result += description?.hashCode() ?: 13
        result = result * 31 + type.hashCode()
        return result
    }

    /**
     * type is read back with valueOf on the name that writeToParcel stored, so a renamed or
     * removed enum constant makes this throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            when (size) {
                0 -> null
                else -> parcel.readDouble()
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!.let { str ->
            InvoiceItemType.valueOf(str)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.amount?.let { amount ->
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(this.date)
        parcel.writeString(this.description)
        parcel.writeString(this.type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MCIInvoiceItem> {
        override fun createFromParcel(parcel: Parcel): MCIInvoiceItem =
            MCIInvoiceItem(parcel)

        override fun newArray(size: Int): Array<MCIInvoiceItem?> = arrayOfNulls(size)
    }

}
