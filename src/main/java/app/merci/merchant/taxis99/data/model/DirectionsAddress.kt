/*
 * Pairs optional address text with optional coordinates; either may be null.
 */
package app.merci.merchant.taxis99.data.model

data class DirectionsAddress(
    val address: String?,
    val coordinates: Coordinates?
)
