/*
 * Vehicle details for a ride; model and plate may each be null.
 */
package app.merci.merchant.taxis99.data.model

data class RideVehicle(
    val model: String?,
    val plate: String?,
)
