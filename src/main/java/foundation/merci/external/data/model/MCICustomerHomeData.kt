/*
 * Carries customer flags from the home payload, read from the email-verified key.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCICustomerHomeData(
    @SerializedName("email-verified") val isEmailVerified: Boolean = false
)
