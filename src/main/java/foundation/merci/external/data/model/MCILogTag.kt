/*
 * Names the operations a log entry can refer to. Gson writes each as its lowercase hyphenated
 * SerializedName, for example DATA_LOAD as data-load.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCILogTag {
    @SerializedName("instantiate")
    INSTANTIATE,

    @SerializedName("app-authentication")
    APP_AUTHENTICATION,

    @SerializedName("issuer-authentication")
    ISSUER_AUTHENTICATION,

    @SerializedName("revoke-authentication")
    REVOKE_AUTHENTICATION,

    @SerializedName("launch")
    LAUNCH,

    @SerializedName("data-load")
    DATA_LOAD
}
