/*
 * Holds the data for a digital account migration request. Gson writes each field under the
 * hyphenated JSON key named in its SerializedName annotation.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

/**
 * Only fatherName, isPepSince and isBrazilian default to null, so callers must supply every other
 * field. Dates such as identityDate and birthDate are plain strings, and no format is checked
 * here.
 */
data class DigitalAccountMigrationRequest(
    @SerializedName("customer-account-id")
    val customerAccountId: String,

    @SerializedName("terms-and-conditions-tokens")
    val termsAndConditionsTokens: List<String>,

    @SerializedName("father-name")
    val fatherName: String? = null,

    @SerializedName("is-pep")
    val isPep: Boolean,

    @SerializedName("is-pep-since")
    val isPepSince: String? = null,

    @SerializedName("profession-id")
    val professionId: String,

    @SerializedName("number-id")
    val documentNumberId: String,

    @SerializedName("issuing-date-identity")
    val identityDate: String,

    @SerializedName("is-brazilian")
    val isBrazilian: Boolean? = null,

    @SerializedName("mother-name")
    val motherName: String,

    @SerializedName("birth-date")
    val birthDate: String
)
