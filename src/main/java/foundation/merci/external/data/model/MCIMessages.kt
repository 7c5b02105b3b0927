/*
 * Holds the default-error message that Gson reads from JSON, or null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

class MCIMessages(
    @SerializedName("default-error")
    val defaultError: DefaultError? = null
)
