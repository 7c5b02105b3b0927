/*
 * Gson-mapped account-pending title and description texts; each stays null when its hyphenated key
 * is absent.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class SettingsUI(
    @SerializedName("account-pending-title")
    val accountPendingTitle: String? = null,
    @SerializedName("account-pending-description")
    val accountPendingDescription: String? = null,
)
