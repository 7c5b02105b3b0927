/*
 * Holds a validated customer account, plus the title, message and dismiss-button title for a
 * success screen, each read from a hyphenated JSON key.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCIAccountValidatedResponse(

        val account: MCICustomerAccount,

        @SerializedName("success-title")
        val successTitle: String,

        @SerializedName("success-message")
        val successMessage: String,

        @SerializedName("success-dismiss-title")
        val successDismissTitle: String
)
