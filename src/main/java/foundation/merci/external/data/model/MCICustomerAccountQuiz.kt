/*
 * Holds a customer account authentication quiz read by Gson: its id, status and list of questions.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCICustomerAccountQuiz(
    @SerializedName("customer-account-authentication-id")
    val id: String? = null,
    val status: MCICustomerAccountQuizStatus = MCICustomerAccountQuizStatus.UNKNOWN,
    val quiz: List<MCICustomerAccountQuizQuestion>? = null
)
