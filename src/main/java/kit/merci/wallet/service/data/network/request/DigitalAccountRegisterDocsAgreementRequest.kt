/*
 * Request body listing agreement tokens, with a customer account id that is optional and defaults
 * to null.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

data class DigitalAccountRegisterDocsAgreementRequest(
    val tokens: List<String>,

    @SerializedName("customer-account-id")
    val customerAccountId: String? = null
)
