/*
 * Groups the Pix settings: home screen colors, transfer limits and QR code limits, the last under
 * the "qr-code" key.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * All three sections are nullable, so Kotlin makes callers check each one.
 */
data class SettingsPix(
    val home: SettingsPixHome? = null,
    val transfer: SettingsPixTransfer? = null,
    @SerializedName("qr-code") val qrCode: SettingsPixQrCode? = null,
)
