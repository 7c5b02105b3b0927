/*
 * Gives the outcome of a logged step, which Gson writes as a lowercase hyphenated name such as
 * fatal-error.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCILogResult {
    @SerializedName("begin")
    BEGIN,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("fatal-error")
    FATAL_ERROR,

    @SerializedName("non-fatal-error")
    NON_FATAL_ERROR
}
