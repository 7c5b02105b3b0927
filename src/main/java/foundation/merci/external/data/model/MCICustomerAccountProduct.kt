/*
 * Describes an account's product, meaning its id, type and description plus permission flags that
 * Gson reads from hyphenated JSON keys, and parcels it for Android. Booleans go into the Parcel as
 * ints. The optional splitTimeline adds a presence marker before its value, so the number of ints
 * written depends on whether it is null. The reader must consume exactly what the writer produced,
 * in the same order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCICustomerAccountProduct(
    val id: String?,
    val type: String?,
    val description: String?,

    @SerializedName("allow-marketplace")
    val allowMarketplace: Boolean,

    @SerializedName("allow-withdrawal")
    val allowWithdraw: Boolean,

    @SerializedName("allow-payment")
    val allowPayment: Boolean,

    @SerializedName("split-timeline")
    val splitTimeline: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The label makes it explicit that this object's id is written, even inside the with(out)
        // scope.
        writeString(this@MCICustomerAccountProduct.id)
        writeString(type)
        writeString(description)
        // Each flag is written as 1 or 0. The reader treats any non-zero int as true.
        writeInt(if (allowMarketplace) 1 else 0)
        writeInt(if (allowWithdraw) 1 else 0)
        writeInt(if (allowPayment) 1 else 0)
        // Null writes one int, 0. A value writes the marker 1 and then the flag, so true becomes
        // 1,1 and false becomes 1,0.
        when (splitTimeline) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (splitTimeline) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCICustomerAccountProduct> =
            object : Parcelable.Creator<MCICustomerAccountProduct> {
                override fun createFromParcel(parcel: Parcel): MCICustomerAccountProduct =
                    MCICustomerAccountProduct(
                        id = parcel.readString(),
                        type = parcel.readString(),
                        description = parcel.readString(),
                        allowMarketplace = parcel.readInt() != 0,
                        allowWithdraw = parcel.readInt() != 0,
                        allowPayment = parcel.readInt() != 0,
                        splitTimeline = when (parcel.readInt()) {
                            // A zero marker means nothing else was written for splitTimeline. Any
                            // other marker means one more int follows, which must be read here to
                            // stay in step with the writer.
                            0 -> null
                            else -> parcel.readInt() != 0
                        }
                    )

                override fun newArray(size: Int): Array<MCICustomerAccountProduct?> = arrayOfNulls(size)
            }
    }
}
