/*
 * Groups origin and destination with an optional list of route step coordinates.
 */
package app.merci.merchant.taxis99.data.model

data class DirectionsResponse(
    val origin: DirectionsAddress,
    val destination: DirectionsAddress,
    val steps: List<Coordinates>?
)
