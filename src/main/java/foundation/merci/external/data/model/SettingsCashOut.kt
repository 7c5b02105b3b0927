/*
 * Holds cash-out limits read from JSON: a min and max value for each of p2p, ted and withdrawal,
 * plus a ted fee, all as Double.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-nullable and defaults to 0.0, unlike the Pix limit classes, whose bounds
 * default to null.
 */
data class SettingsCashOut(
    @SerializedName("p2p-min-value") val p2pMinValue: Double = 0.0,
    @SerializedName("p2p-max-value") val p2pMaxValue: Double = 0.0,
    @SerializedName("ted-min-value") val tedMinValue: Double = 0.0,
    @SerializedName("ted-max-value") val tedMaxValue: Double = 0.0,
    @SerializedName("ted-fee") val tedFee: Double = 0.0,
    @SerializedName("withdrawal-min-value") val withdrawalMinValue : Double = 0.0,
    @SerializedName("withdrawal-max-value") val withdrawalMaxValue : Double = 0.0,
)
