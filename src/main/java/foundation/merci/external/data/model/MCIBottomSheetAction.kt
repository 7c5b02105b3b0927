/*
 * Lists the actions a bottom sheet can report and parcels each one by its constant name. Reading
 * passes that name to valueOf, so renaming a constant breaks parcels written under the old name.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

enum class MCIBottomSheetAction : Parcelable {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    SUPPORT,
    CANCEL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MCIBottomSheetAction> {

        /**
         * Throws if the string read is null or matches no constant name.
         */
        override fun createFromParcel(source: Parcel): MCIBottomSheetAction
                = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<MCIBottomSheetAction?>
                = arrayOfNulls(size)


    }
}
