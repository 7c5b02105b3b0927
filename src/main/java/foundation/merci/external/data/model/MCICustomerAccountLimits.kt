/*
 * Holds eight credit figures, each a Double that Gson fills from a hyphenated JSON key, and passes
 * them through an Android Parcel. A Parcel has no field names, so writeToParcel and
 * createFromParcel rely only on position. Both use the constructor's declaration order, and
 * adding, removing or reordering a property means changing the constructor, writeToParcel and
 * createFromParcel together. equals and hashCode are written by hand instead of using the ones the
 * data class would generate.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MCICustomerAccountLimits(
    @SerializedName("total-limit")
    val totalLimit: Double,

    @SerializedName("open-costs")
    val openCosts: Double,

    @SerializedName("available-limit")
    val availableLimit: Double,

    @SerializedName("merci-limit")
    val merciLimit: Double,

    @SerializedName("installment-limit")
    val installmentLimit: Double,

    @SerializedName("available-installment-limit")
    val availableInstallmentLimit: Double,

    @SerializedName("withdraw-limit")
    val withdrawLimit: Double,

    @SerializedName("available-withdraw-limit")
    val availableWithdrawLimit: Double
) : Parcelable {
    /**
     * Two instances are equal only if all eight fields compare equal with ==. Any other type, or
     * null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is MCICustomerAccountLimits) {
            if (totalLimit == other.totalLimit &&
                openCosts == other.openCosts &&
                availableLimit == other.availableLimit &&
                merciLimit == other.merciLimit &&
                installmentLimit == other.installmentLimit &&
                availableInstallmentLimit == other.availableInstallmentLimit &&
                withdrawLimit == other.withdrawLimit &&
                availableWithdrawLimit == other.availableWithdrawLimit
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Adds up the hashes of seven fields, multiplies the sum by 31 and then adds availableLimit's
     * hash, so Int overflow just wraps. Addition does not care about order, so swapping values
     * among those seven fields gives the same hash. For example, totalLimit 1.0 with openCosts 2.0
     * hashes the same as totalLimit 2.0 with openCosts 1.0, while equals still tells them apart.
     */
    override fun hashCode(): Int =
        (totalLimit.hashCode() + openCosts.hashCode() + merciLimit.hashCode() +
            installmentLimit.hashCode() + availableInstallmentLimit.hashCode() +
            withdrawLimit.hashCode() + availableWithdrawLimit.hashCode()) * 31 +
            availableLimit.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Writes the doubles in constructor order. createFromParcel passes them back by position,
        // so this sequence is the whole format.
        writeDouble(totalLimit)
        writeDouble(openCosts)
        writeDouble(availableLimit)
        writeDouble(merciLimit)
        writeDouble(installmentLimit)
        writeDouble(availableInstallmentLimit)
        writeDouble(withdrawLimit)
        writeDouble(availableWithdrawLimit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCICustomerAccountLimits> =
            object : Parcelable.Creator<MCICustomerAccountLimits> {
                // The eight positional reads fill the constructor parameters from totalLimit
                // through availableWithdrawLimit. Their order must match the writes.
                override fun createFromParcel(parcel: Parcel): MCICustomerAccountLimits =
                    MCICustomerAccountLimits(
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble()
                    )

                override fun newArray(size: Int): Array<MCICustomerAccountLimits?> = arrayOfNulls(size)
            }
    }
}
