/*
 * Holds a registration document's type and token, with the document object read from
 * "reg-doc-obj"; it is parcelable.
 */
package kit.merci.wallet.service.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIRegisterDocs(
    val type: RegisterDocType = RegisterDocType.UNKNOWN,
    val token: String,
    @SerializedName("reg-doc-obj")
    val docObject: String
) : Parcelable
