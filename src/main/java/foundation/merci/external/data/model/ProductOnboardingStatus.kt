/*
 * Onboarding status; Gson maps the JSON string "pending" to PENDING.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class ProductOnboardingStatus {

    @SerializedName("pending")
    PENDING,

    UNKNOWN

}
