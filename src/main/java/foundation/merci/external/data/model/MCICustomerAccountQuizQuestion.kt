/*
 * One quiz question from JSON: its id under question-id, the question text and its answer options.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCICustomerAccountQuizQuestion(
    @SerializedName("question-id")
    val id: String? = null,
    val question: String? = null,
    val answers: List<String>? = null
)
