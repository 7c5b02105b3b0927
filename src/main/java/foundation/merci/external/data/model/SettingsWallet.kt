/*
 * Groups the wallet settings sections parsed by Gson; hyphenated keys map to cashIn, cashOut and
 * virtualCard, while quiz, pix and ui match by name.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SettingsWallet(
    @SerializedName("cash-in")
    val cashIn: SettingsCashIn?,
    @SerializedName("cash-out")
    val cashOut: SettingsCashOut?,
    @SerializedName("virtual-card")
    val virtualCard: SettingsVirtualCard?,
    val quiz: SettingsQuiz?,
    val pix: SettingsPix? = null,
    val ui: SettingsUI? = null
)
