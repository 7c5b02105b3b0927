/*
 * A transaction id and an optional list of categories, read from hyphenated JSON keys.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

data class Budget(
    @SerializedName("transaction-id")
    val transactionID: String,
    val categories: List<Category>?
)
