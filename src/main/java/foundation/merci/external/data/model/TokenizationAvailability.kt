/*
 * Flags for Samsung Pay and Google Pay tokenization availability; null means the key was absent.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class TokenizationAvailability(
    @SerializedName("samsung-pay")
    val samsungPay: Boolean? = null,
    @SerializedName("google-pay")
    val googlePay: Boolean? = null,
)
