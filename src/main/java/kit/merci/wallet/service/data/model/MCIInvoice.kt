/*
 * Models a card invoice that Gson fills from hyphenated JSON keys and that can travel through
 * Android Parcels. A Parcel holds only a flat run of unnamed values, so writeToParcel and the
 * Parcel constructor must visit the fields in the same order. Every nullable field is written as a
 * 1/0 presence int, followed by its value only when present. The date strings are kept raw and
 * turned into Date objects on demand by the two getters.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.util.exts.parseDate
import java.util.ArrayList
import java.util.Date

data class MCIInvoice(
        val items: MutableList<MCIInvoiceItem>? = null,
        val status: InvoiceStatus = InvoiceStatus.UNKNOWN,
        @SerializedName("card-holder-name") val cardHolderName: String? = null,
        @SerializedName("id") val id: String?  = null,
        @SerializedName("due-date") val dueDate: String? = null,
        @SerializedName("closure-date") val closureDate: String? = null,
        @SerializedName("min-amount") val minAmount: Double? = null,
        @SerializedName("total-amount") val totalAmount: Double? = null,
        @SerializedName("payable") val payable: Boolean? = null,
        @SerializedName("has-installments") val hasInstallments: Boolean? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.run {
                // A 0 here means the list was null. Otherwise the next int is the element count,
                // so an empty list comes back as an empty list, not as null.
                if (readInt() == 0) {
                    null
                } else {
                    val items = readInt()
                    ArrayList<MCIInvoiceItem>(items).apply {
                        for (i in 0 until items) {
                            // Each item reads its own fields from the same parcel, so all items
                            // must be consumed here before status, in step with writeToParcel.
                            add(MCIInvoiceItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            InvoiceStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            parcel.run { if (readInt() == 0) null else readInt() != 0 }
    ) {
    }

    /**
     * Returns null when dueDate is null, without calling parseDate.
     */
    fun getDueDate(): Date? = dueDate?.parseDate()

    fun getClosureDate(): Date? = closureDate?.parseDate()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items?.also {
            parcel.writeInt(1)
            parcel.apply {
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(this, flags)
                }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(status.name)
        parcel.writeString(cardHolderName)
        parcel.writeString(id)
        parcel.writeString(dueDate)
        parcel.writeString(closureDate)
        minAmount?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        totalAmount?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Booleans use two ints: the presence flag, then 1 for true or 0 for false. payable =
        // false writes 1, 0 and reads back as false, while null writes a single 0.
        payable?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        hasInstallments?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MCIInvoice> {
        override fun createFromParcel(parcel: Parcel): MCIInvoice {
            return MCIInvoice(parcel)
        }

        override fun newArray(size: Int): Array<MCIInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
