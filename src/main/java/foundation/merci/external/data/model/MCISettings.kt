/*
 * Groups optional home, wallet, availability and message settings; only home can be reassigned
 * after construction.
 */
package foundation.merci.external.data.model

data class MCISettings(
    var home: MCISettingsHome? = null,
    val wallet: SettingsWallet? = null,
    val availability: SettingsAvailability? = null,
    val messages: MCIMessages? = null
)
