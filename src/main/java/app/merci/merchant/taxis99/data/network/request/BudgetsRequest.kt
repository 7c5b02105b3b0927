/*
 * Body for TaxisApi.requestBudget, pairing a customer id with origin and destination coordinates,
 * which Gson writes under hyphenated keys.
 */
package app.merci.merchant.taxis99.data.network.request

import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.MCILocation

data class BudgetsRequest(
    @SerializedName("customer-id")
    val customerId: String,
    @SerializedName("from-lat")
    val latOrigin: Double,
    @SerializedName("from-long")
    val lngOrigin: Double,
    @SerializedName("to-lat")
    val latDestination: Double,
    @SerializedName("to-long")
    val lngDestination: Double,
    val location: MCILocation
)
