/*
 * One quiz answer, tied to its question by Gson's "question-id" field.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

data class MCICustomerAccountQuizAnswer(
    @SerializedName("question-id") val questionId: String,
    val answer: String,
)
