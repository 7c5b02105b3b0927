/*
 * Carries vat, token, app id and app hash for a session header, serialized under hyphenated keys.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SessionHeaderContent(
    @SerializedName("vat")
    val vat: String,

    @SerializedName("token")
    val token: String,

    @SerializedName("app-id")
    val appId: String,

    @SerializedName("app-hash")
    val appHash: String
)
