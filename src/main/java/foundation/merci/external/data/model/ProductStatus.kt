/*
 * Product states that Gson maps from lowercase hyphenated strings such as "onboarding-v2".
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class ProductStatus {

    @SerializedName("quiz")
    QUIZ,

    @SerializedName("onboarding")
    ONBOARDING,

    @SerializedName("onboarding-v2")
    ONBOARDING_V2,

    @SerializedName("onboarding-company")
    ONBOARDING_COMPANY,

    /**
     * Has no serialized name, so only the literal string "UNKNOWN" matches it.
     */
    UNKNOWN
}
