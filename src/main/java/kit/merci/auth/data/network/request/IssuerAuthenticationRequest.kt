/*
 * Body for requestIssuerAuthentication; vatNumber is sent under the key vat-number.
 */
package kit.merci.auth.data.network.request

import com.google.gson.annotations.SerializedName

data class IssuerAuthenticationRequest(
    @SerializedName("vat-number") val vatNumber: String
)
