/*
 * Describes an issuer, its product list and its UI settings, mapped from JSON through Gson's
 * SerializedName and passed between Android components as a Parcelable. The parcel holds three
 * strings, then a 0/1 presence flag before the product list and another before the UI object. The
 * private Parcel constructor must read in exactly the order writeToParcel writes, and each nested
 * product and UI object uses its own class's parcel format.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class MCIIssuer(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("icon-url")
    val iconUrl: String? = null,
    val products: List<MCIIssuerProduct>? = null,
    val ui: MCIIssuerUI? = null,
) : Parcelable {

    companion object {

        internal const val EXTRA = "extra_issuer"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIIssuer> {
            override fun createFromParcel(source: Parcel) = MCIIssuer(source)
            override fun newArray(size: Int): Array<MCIIssuer?> = arrayOfNulls(size)
        }
    }

    private constructor(
        source: Parcel,
    ) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.run {
            // A 0 flag means the list was null; otherwise the next int is the count, so an empty
            // list comes back empty rather than null.
            when {
                readInt() == 0 -> null
                else -> ArrayList<MCIIssuerProduct>().apply {
                    val size = readInt()
                    repeat(size) {
                        add(MCIIssuerProduct.CREATOR.createFromParcel(this@run))
                    }
                }
            }
        },
        source.run {
            when {
                readInt() == 0 -> null
                else -> MCIIssuerUI.CREATOR.createFromParcel(this@run)
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.run {
            when {
                products == null -> writeInt(0)

                else -> {
                    writeInt(1)
                    writeInt(products.size)
                    products.forEach {
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }
        dest.run {
            when {
                ui == null -> writeInt(0)

                else -> {
                    writeInt(1)
                    ui.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Returns the first product whose id equals productId, or null when products is null or
     * nothing matches; a null productId matches a product whose id is also null.
     */
    fun getProductWithId(
        productId: String?,
    ): MCIIssuerProduct? {
        return products
            ?.find { it.id == productId }
    }
}
