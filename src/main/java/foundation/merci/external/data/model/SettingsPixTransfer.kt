/*
 * Same shape as SettingsPixQrCode but for Pix transfers; both bounds default to null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SettingsPixTransfer(
    @SerializedName("min-value") val minValue: Double? = null,
    @SerializedName("max-value") val maxValue: Double? = null,
)
