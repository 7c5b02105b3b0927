/*
 * Bundles three location request settings: two flags and a duration in milliseconds.
 */
package kit.merci.device.location.domain.model

data class MCILocationRequestOptions(
    val shouldRequestPermissionsAutomatically: Boolean,
    val shouldFallbackToCurrentLocation: Boolean,
    val allowedDurationMs: Long
) {

    companion object {
        /**
         * This shared default turns both flags on and allows 3000 ms.
         */
        val DEFAULT = MCILocationRequestOptions(
            shouldRequestPermissionsAutomatically = true,
            shouldFallbackToCurrentLocation = true,
            allowedDurationMs = 3000L
        )
    }
}
