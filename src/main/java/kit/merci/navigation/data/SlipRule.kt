/*
 * Parcelable pair of a base value and an optional slip fee, with a helper that lifts their total
 * up to a given floor.
 */
package kit.merci.navigation.data

import android.os.Parcel
import android.os.Parcelable

class SlipRule(val value: Double, var slipFee: Double? = null) : Parcelable {

    /**
     * Adds the fee when present, then returns minValue if the sum falls below it; e.g. value 10,
     * fee 2.5, minValue 15 gives 15, while value 20 with no fee gives 20.
     */
    fun getTotalValue(minValue: Double): Double =
        slipFee?.let {
            if (value + it < minValue) minValue else value + it
        } ?: (if (value < minValue) minValue else value)

    companion object {

        const val EXTRA = "extra_slip_rule"

        @JvmField
        val CREATOR: Parcelable.Creator<SlipRule> = object : Parcelable.Creator<SlipRule> {
            // Reads in write order: the value, then a presence flag, then the fee only when the
            // flag is nonzero.
            override fun createFromParcel(source: Parcel): SlipRule = SlipRule(
                source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble()
            )

            override fun newArray(size: Int): Array<SlipRule?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(value)
        // Writes 0 for a missing fee, or 1 followed by the fee, so a null fee survives the round
        // trip.
        slipFee.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(it)
            }
        }
    }
}
