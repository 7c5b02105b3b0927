/*
 * Holds an error title and body from JSON, both defaulting to null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class DefaultError(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null
)
