/*
 * Holds the outcome of a bottom sheet as a Parcelable: the action taken and an optional
 * MCIInternalServerError. writeToParcel writes the action, then a presence flag, then the error if
 * one exists, and createFromParcel reads them back in that same order.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.network.exception.MCIInternalServerError

data class MCIBottomSheetResult(
    val action: MCIBottomSheetAction,
    val internalServerError: MCIInternalServerError?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The action is written first with no flag because it is non-null, and createFromParcel
        // also reads it first.
        action.writeToParcel(parcel, flags)
        // Nullable value is preceded by a presence flag
        if (internalServerError == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            internalServerError.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MCIBottomSheetResult> {
        override fun createFromParcel(parcel: Parcel): MCIBottomSheetResult {
            return MCIBottomSheetResult(
                action = MCIBottomSheetAction.CREATOR.createFromParcel(parcel),
                internalServerError = if (parcel.readInt() == 0) null
                    else MCIInternalServerError.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MCIBottomSheetResult?> {
            return arrayOfNulls(size)
        }
    }
}
