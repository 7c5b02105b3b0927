/*
 * A single category read from JSON. Fares are kept as strings with a currency code.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

data class Category(
    val id: String,
    val name: String,
    val eta: Int,
    @SerializedName("lower-fare")
    val lowerFare: String,
    @SerializedName("upper-fare")
    val upperFare: String,
    @SerializedName("currency-code")
    val currencyCode: String
) {

    /**
     * Null when the id matches no CategoryType constant.
     */
    fun getType(): CategoryType? = CategoryType.fromId(id)

}
