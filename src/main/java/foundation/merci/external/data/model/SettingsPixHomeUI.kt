/*
 * Colors for the top, center and bottom areas of the Pix home screen, each read from a kebab-case
 * JSON key and kept as a raw string.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every color is nullable and defaults to null, so any of them may be absent when read.
 */
data class SettingsPixHomeUI(
    @SerializedName("top-circle-color")
    val topCircleColor : String? = null,
    @SerializedName("top-text-color")
    val topTextColor : String? = null,
    @SerializedName("top-key-color")
    val topKeyColor : String? = null,
    @SerializedName("top-background-color")
    val topBackgroundColor : String? = null,
    @SerializedName("center-button-color")
    val centerButtonColor : String? = null,
    @SerializedName("center-background-color")
    val centerBackgroundColor : String? = null,
    @SerializedName("bottom-background-color")
    val bottomBackgroundColor : String? = null
)
