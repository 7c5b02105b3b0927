/*
 * Parcelable wrapper for a single reset flag, passed under the EXTRA key.
 */
package kit.merci.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class SplashExtras(val shouldResetPlatform: Boolean) : Parcelable {

    companion object {
        const val EXTRA = "splashExtras"

        @JvmField
        val CREATOR: Parcelable.Creator<SplashExtras> = object : Parcelable.Creator<SplashExtras> {
            override fun createFromParcel(source: Parcel): SplashExtras = SplashExtras(
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SplashExtras?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int as true, so
        // these two sides must stay paired.
        writeInt(if (shouldResetPlatform) 1 else 0)
    }
}
