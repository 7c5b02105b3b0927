/*
 * Holds one merchant parsed by Gson and moves it through a Parcel. writeToParcel and the CREATOR's
 * createFromParcel must handle the same fields in the same order, because a Parcel stores no field
 * names. Each nullable action, urls or store category is preceded by an int flag: 0 for absent and
 * 1 for present.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MCIMerchant(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("service-type")
        var serviceType: MCIMerchantServiceType = MCIMerchantServiceType.UNKNOWN,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("action")
        var action: MCIMerchantAction? = null,
        @SerializedName("urls")
        val urls: MCIMerchantUrls? = null,
        @SerializedName("participating-stores")
        val participatingStores: Boolean = false,
        @SerializedName("merchant-mcc-id")
        val storeCategory: MCIMerchantStoreCategory?
) : Parcelable {

    /**
     * Null when urls is absent; otherwise it is the icon value that urls holds.
     */
    fun getIconURL(): String? {
        return urls?.icon
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        serviceType.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(description)
        // The flag tells the reader whether an action follows. A null action writes only 0, and
        // the reader then skips MCIMerchantAction's creator.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action?.writeToParcel(dest, flags)
        }
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urls.writeToParcel(dest, flags)
        }
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (participatingStores) 1 else 0)
        if (storeCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The store category is stored by name and restored with valueOf, which throws if the
            // name matches no constant.
            dest.writeString(storeCategory.name)
        }

    }

    companion object {
        const val EXTRA = "extra_merchant"
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIMerchant> {

            override fun createFromParcel(source: Parcel): MCIMerchant {
                return MCIMerchant(
                        source.readString(),
                        MCIMerchantServiceType.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readString(),
                        if (source.readInt() == 0) null else MCIMerchantAction.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<MCIMerchantUrls>().createFromParcel(source),
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else MCIMerchantStoreCategory.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MCIMerchant?> {
                return arrayOfNulls(size)
            }
        }

    }
}
