/*
 * Holds the form posted to create a digital account. Gson serializes it into one JSON object, and
 * the hyphenated keys come from @SerializedName.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

data class CreateDigitalAccountRequest (
    @SerializedName("product-id")
    val productId: String,
    val name: String,
    @SerializedName("mother-name")
    val motherName: String,
    @SerializedName("birth-date")
    val birthDate: String,
    val zipcode: String,
    val street: String,
    val number: Int,
    val city: String,
    val complement: String?,
    val neighborhood: String,
    @SerializedName("federal-state")
    val federalState: String,
    val income: Int,
    @SerializedName("terms-and-conditions-tokens")
    val termsAndConditionsTokens: List<String>?,
    @SerializedName("father-name")
    val fatherName: String?,
    @SerializedName("is-pep-since")
    val isPepSince: String?,
    @SerializedName("is-pep")
    val isPep: Boolean?,
    @SerializedName("profession-id")
    val professionId: String?,
    @SerializedName("is-brazilian")
    val isBrazilian: Boolean?,
    @SerializedName("issuing-date-identity")
    val dateIdentity: String?,
    @SerializedName("number-id")
    val documentNumberId: String?,
)
