/*
 * Models one installment option for an invoice, filled by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Each nullable field is preceded by a 1/0 presence int. expanded is
 * the only mutable field and has no SerializedName.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCIInvoiceInstallment(
        val id: Int? = null,
        val installments: Int? = null,
        @SerializedName("installments-amount") val installmentsAmount: Double? = null,
        @SerializedName("total-amount") val totalAmount: Double? = null,
        @SerializedName("installments-tax") val installmentsTax: Double? = null,
        @SerializedName("down-payment") val downPayment: Boolean? = null,
        @SerializedName("down-payment-amount") val downPaymentAmount: Double? = null,
        var expanded: Boolean = false) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        installments?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        installmentsAmount?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        totalAmount?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        installmentsTax?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        downPayment?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // downPaymentAmount has its own flag, separate from downPayment's, so either can be
        // present without the other.
        downPaymentAmount?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MCIInvoiceInstallment> {
        override fun createFromParcel(parcel: Parcel): MCIInvoiceInstallment {
            return MCIInvoiceInstallment(parcel)
        }

        /**
         * Used by Parcel to size arrays of this type. The slots start null until they are filled.
         */
        override fun newArray(size: Int): Array<MCIInvoiceInstallment?> {
            return arrayOfNulls(size)
        }
    }
}
