/*
 * Holds one sub-category parsed by Gson, with its merchant ids, and can be passed in a Parcel.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.util.MerciLogger
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIMerchantSubCategory(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("merchants")
    val merchantIds: List<String>? = null
) : Parcelable {

    /**
     * Logs only the name and leaves out the id and the merchant ids.
     */
    fun debug() {
        MerciLogger.debug { "-SubCategory- Name: %s".format(name) }
    }
}
