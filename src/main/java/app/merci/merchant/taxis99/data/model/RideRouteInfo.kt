/*
 * Route estimate for a ride, as nullable time and distance values.
 */
package app.merci.merchant.taxis99.data.model

data class RideRouteInfo(
    val time: Long?,
    val distance: Long?,
)
