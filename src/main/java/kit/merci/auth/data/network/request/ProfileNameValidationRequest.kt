package kit.merci.auth.data.network.request

import com.google.gson.annotations.SerializedName

/**
 * Body for requestProfileNameValidation.
 */
data class ProfileNameValidationRequest(
    @SerializedName("first-name") val firstName: String,
    @SerializedName("last-name") val lastName: String
)
