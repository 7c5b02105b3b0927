package app.merci.merchant.taxis99.data.model

/**
 * A straight route between two named points. A missing coordinate is drawn as 0.0 by drawRoute.
 */
data class Route(
    val originName: String,
    val destName: String,
    val startLat: Double?,
    val startLng: Double?,
    val endLat: Double?,
    val endLng: Double?
)
