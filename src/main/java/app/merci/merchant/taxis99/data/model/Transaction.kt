/*
 * Holds one transaction as Gson parses it; every field may be null, and the JSON key "created-at"
 * fills createdAtTimestamp as raw text.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCILocation

data class Transaction (
    val id: String?,
    val amount: String?,
    val receipt: String?,
    val address: Address?,
    val location: MCILocation?,
    @SerializedName("created-at")
    val createdAtTimestamp: String?
)
