/*
 * Min and max amounts for Pix QR codes, read from "min-value" and "max-value"; both are nullable
 * Doubles.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SettingsPixQrCode(
    @SerializedName("min-value") val minValue: Double? = null,
    @SerializedName("max-value") val maxValue: Double? = null,
)
