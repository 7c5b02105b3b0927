/*
 * Holds one merchant category with optional subcategories and type, matches merchants to
 * subcategories by id, and moves itself through a Parcel. The writer and the CREATOR keep one
 * field order. The subcategory list goes in as a presence flag, a count and then each item, and
 * the type goes in as a flag followed by its name.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MCIMerchantCategory(
    var id: String? = null,
    val name: String = "",
    @SerializedName("image-url")
    val imageUrl: String = "",
    @SerializedName("banner-url")
    val bannerUrl: String = "",
    val subcategories: List<MCIMerchantSubCategory>? = null,
    val type: MCICategoryType? = null,
    val description: String? = null
) : Parcelable {

    /**
     * Walks each subcategory's merchantIds and adds that subcategory once for every id equal to
     * the merchant's id. For example, subcategories A [m1, m2] and B [m3] with merchant m1 give
     * [A]. A null subcategory list gives an empty list, and an id listed twice adds the same
     * subcategory twice.
     */
    fun getMerchantSubcategories(merchant: MCIMerchant): List<MCIMerchantSubCategory> {
        return mutableListOf<MCIMerchantSubCategory>().also {
            subcategories?.forEach { sc ->
                sc.merchantIds?.forEach { mid ->
                    if (mid == merchant.id) it.add(sc)
                }
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(bannerUrl)
        if (subcategories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subcategories.size)
            subcategories.forEach { it.writeToParcel(dest, flags) }
        }
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(description)

    }

    companion object {
        const val EXTRA = "extra_merchant_category"
        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIMerchantCategory> {

            override fun createFromParcel(source: Parcel): MCIMerchantCategory {
                val _id = source.readString()
                // name, imageUrl and bannerUrl are non-null properties, so the writer always puts
                // a string here and !! holds.
                val _name = source.readString()!!
                val _imageUrl = source.readString()!!
                val _bannerUrl = source.readString()!!
                var subcats: MutableList<MCIMerchantSubCategory>? = null
                // Flag 0 means the list was null. Otherwise the count that follows sets how many
                // items are read.
                if (source.readInt() != 0) {
                    subcats = mutableListOf()
                    val subcatsSize = source.readInt()
                    for (index in 0 until subcatsSize) {
                        subcats.add(parcelableCreator<MCIMerchantSubCategory>().createFromParcel(source))
                    }
                }
                var _categoryType: MCICategoryType? = null
                if (source.readInt() != 0) {
                    _categoryType = MCICategoryType.valueOf(source.readString()!!)
                }
                // description is read last, inside the call, matching its last place in
                // writeToParcel.
                return MCIMerchantCategory(_id, _name, _imageUrl, _bannerUrl, subcats, _categoryType, source.readString())
            }

            override fun newArray(size: Int): Array<MCIMerchantCategory?> {
                return arrayOfNulls(size)
            }
        }

    }
}
