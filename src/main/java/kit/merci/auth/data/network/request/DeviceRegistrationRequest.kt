/*
 * Body for requestDevicePushRegistration, sent under hyphenated keys; the push token may be null.
 */
package kit.merci.auth.data.network.request

import com.google.gson.annotations.SerializedName

data class DeviceRegistrationRequest(
    @SerializedName("user-agent") val userAgent: String,
    @SerializedName("google-push-token") val googlePushToken: String?
)
