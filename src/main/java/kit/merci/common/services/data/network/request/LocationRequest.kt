/*
 * Holds one location sample for Gson serialization: annotated fields are written under the
 * hyphenated keys given, and the rest under their property names.
 */
package kit.merci.common.services.data.network.request

import com.google.gson.annotations.SerializedName

data class LocationRequest(
    @SerializedName("source-id")
    val sourceId: String?,
    val type: String?,
    val latitude: Double,
    val longitude: Double,
    @SerializedName("horizontal-accurrancy")
    val horizontalAccurracy: Double,
    @SerializedName("post-date")
    val postDate: String,
    val device: String
)
