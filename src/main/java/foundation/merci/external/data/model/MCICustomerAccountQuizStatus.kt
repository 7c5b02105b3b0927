/*
 * Quiz states Gson matches to their JSON strings; UNKNOWN has no JSON name and is the quiz model's
 * default status.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICustomerAccountQuizStatus {
    @SerializedName("waiting-response")
    WAITING_RESPONSE,
    @SerializedName("authenticated")
    AUTHENTICATED,
    @SerializedName("denied")
    DENIED,
    @SerializedName("reviewed")
    REVIEWED,
    UNKNOWN
}
