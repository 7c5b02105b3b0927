/*
 * Describes a dynamic link as a module, a submodule and optional params, and passes it between
 * Android components as a Parcelable. fromUri builds it from the URI's last path segment and its
 * "submodule" query parameter. writeToParcel writes the two enum names and then params, and
 * CREATOR reads them back in that same order.
 */
package foundation.merci.external.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MCIDynamicLinkData(
    val module: MCIDynamicLinkModule,
    val subModule: MCIDynamicLinkSubModule,
    val params: MCIDynamicLinkParams?
) : Parcelable {
    companion object {
        fun fromUri(uri: Uri): MCIDynamicLinkData {
            // With no path segment, the empty string matches no raw name, so the module falls to
            // UNKNOWN.
            val module = MCIDynamicLinkModule.fromString(uri.lastPathSegment.orEmpty())
            val subModule = MCIDynamicLinkSubModule.fromString(uri.getQueryParameter("submodule").orEmpty())
            val params = MCIDynamicLinkParams.fromUri(module, uri)
            return MCIDynamicLinkData(module, subModule, params)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIDynamicLinkData> {
            override fun createFromParcel(parcel: Parcel): MCIDynamicLinkData {
                // Reads in the order writeToParcel wrote; valueOf turns the stored constant names
                // back into enums.
                return MCIDynamicLinkData(
                    MCIDynamicLinkModule.valueOf(parcel.readString() ?: ""),
                    MCIDynamicLinkSubModule.valueOf(parcel.readString() ?: ""),
                    parcel.readParcelable(MCIDynamicLinkData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<MCIDynamicLinkData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(module.name)
        parcel.writeString(subModule.name)
        parcel.writeParcelable(params, flags)
    }

}
