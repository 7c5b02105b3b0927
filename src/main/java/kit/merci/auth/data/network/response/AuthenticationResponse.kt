/*
 * A Gson-read reply from the auth endpoints, with the hyphenated JSON keys mapped onto the VAT and
 * phone fields, that can be passed between Android components as a Parcelable.
 */
package kit.merci.auth.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kit.merci.auth.data.model.AuthStatus

import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthenticationResponse(
    var id: String? = null,
    val name: String? = null,
    val status: AuthStatus? = null,
    val email: String? = null,
    val token: String? = null,
    @SerializedName("vat-number") val vatNumber: String? = null,
    @SerializedName("phone-number") val phoneNumber: String? = null
) : Parcelable {

    /**
     * A null status gives false.
     */
    val isStatusNewAccount: Boolean get() = status == AuthStatus.NEW_ACCOUNT
}
