/*
 * Quiz-answer request body for validating a customer account, sent with Gson keys that differ from
 * the Kotlin property names.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

import kit.merci.wallet.service.data.model.MCICustomerAccountQuizAnswer

internal data class CustomerAccountValidationRequest(
    @SerializedName("customer-account-authentication-id")
    val quizId: String,
    @SerializedName("quiz")
    val answers: List<MCICustomerAccountQuizAnswer>
)
