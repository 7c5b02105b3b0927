/*
 * Holds two optional lists of MCIInvoiceInstallment, one plain and one keyed as with down payment,
 * which Gson fills from JSON by the serialized names and which travels between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must agree on layout: for each list in
 * field order, an int presence flag, then, when present, the size and each item written by
 * MCIInvoiceInstallment itself. CREATOR rebuilds instances through the Parcel constructor.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MCIInvoiceInstallmentOptions(
    @Keep
    @SerializedName("installments") val installments: List<MCIInvoiceInstallment>? = null,
    @Keep
    @SerializedName("installments-with-down-payment") val installmentsDownPayment: List<MCIInvoiceInstallment>? = null,
) : Parcelable {

    /**
     * Reads the two lists in the order writeToParcel wrote them. A flag of 0 yields null; any
     * other value is followed by a count and that many items read through
     * MCIInvoiceInstallment.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { flag ->
            when (flag) {
                0 -> null
                else -> parcel.readInt().let { size ->
                    arrayListOf<MCIInvoiceInstallment>().apply {
                        (0 until size).forEach { i ->
                            add(MCIInvoiceInstallment.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
        },
        parcel.readInt().let { flag ->
            when (flag) {
                0 -> null
                else -> parcel.readInt().let { size ->
                    arrayListOf<MCIInvoiceInstallment>().apply {
                        (0 until size).forEach { i ->
                            add(MCIInvoiceInstallment.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two installments write 1, 2, then both items. A null list writes only 0, so an
        // empty list still comes back empty rather than null.
        this.installments?.let { installments ->
            parcel.writeInt(1)
            parcel.writeInt(installments.size)
            installments.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        this.installmentsDownPayment?.let { installments ->
            parcel.writeInt(1)
            parcel.writeInt(installments.size)
            installments.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MCIInvoiceInstallmentOptions> {
        override fun createFromParcel(parcel: Parcel): MCIInvoiceInstallmentOptions =
            MCIInvoiceInstallmentOptions(parcel)

        override fun newArray(size: Int): Array<MCIInvoiceInstallmentOptions?> = arrayOfNulls(size)
    }

}
