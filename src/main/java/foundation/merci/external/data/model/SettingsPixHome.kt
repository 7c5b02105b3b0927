/*
 * Wraps the Pix home screen colors under the "ui" key.
 */
package foundation.merci.external.data.model

data class SettingsPixHome(
    val ui : SettingsPixHomeUI? = null
)
