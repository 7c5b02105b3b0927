/*
 * Gson model of a server error body: status and error strings, plus optional user-facing alert
 * title and text.
 */
package foundation.merci.external.data.network.response

import com.google.gson.annotations.SerializedName

internal data class ServerErrorResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("error")
    val error: String,

    @SerializedName("user-title-alert")
    val title: String?,

    @SerializedName("user-text-alert")
    val message: String?
)
