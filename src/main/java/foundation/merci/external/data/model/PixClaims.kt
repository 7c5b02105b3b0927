/*
 * Holds three optional lists of claim results (pending, denied, confirmed) that Gson fills from
 * JSON, and carries them across Android parcels. writeToParcel and CREATOR.createFromParcel share
 * one layout. Each list is handled in that fixed order: an int flag for null or present, then the
 * count, then each item written inline by its own writeToParcel. The parcel has no field names, so
 * the reader must consume fields in exactly the order they were written.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PixClaims(
        @SerializedName("pending")
        val pending: List<PixPending>? = null,
        @SerializedName("denied")
        val denied: List<PixDenied>? = null,
        @SerializedName("confirmed")
        val confirmed: List<PixConfirmed>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag keeps null apart from an empty list. An empty list writes 1 then 0 and reads
        // back as an empty list, not null.
        if (pending == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pending.size)
            for (item in pending) {
                // Items are written with no type tag, so each one must be read back by the
                // matching CREATOR.
                item.writeToParcel(out, flags)
            }
        }
        if (denied == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(denied.size)
            for (item in denied) {
                item.writeToParcel(out, flags)
            }
        }
        if (confirmed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(confirmed.size)
            for (item in confirmed) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PixClaims> {
            override fun createFromParcel(parcel: Parcel): PixClaims {
                var pending: MutableList<PixPending>? = null
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixPending>()
                    // For example, two pending items with denied null give the ints 1 and 2, then
                    // two items, then 0. This loop runs twice, and the denied block then sees the
                    // 0.
                    repeat(parcel.readInt()) {
                        list.add(PixPending.CREATOR.createFromParcel(parcel))
                    }
                    pending = list
                }
                var denied: MutableList<PixDenied>? = null
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixDenied>()
                    repeat(parcel.readInt()) {
                        list.add(PixDenied.CREATOR.createFromParcel(parcel))
                    }
                    denied = list
                }
                var confirmed: MutableList<PixConfirmed>? = null
                if (parcel.readInt() != 0) {
                    val list = mutableListOf<PixConfirmed>()
                    repeat(parcel.readInt()) {
                        list.add(PixConfirmed.CREATOR.createFromParcel(parcel))
                    }
                    confirmed = list
                }
                return PixClaims(pending, denied, confirmed)
            }

            override fun newArray(size: Int) = arrayOfNulls<PixClaims>(size)
        }
    }
}
