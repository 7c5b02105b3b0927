/*
 * Maps the lowercase, hyphenated ride status strings to enum constants. Each constant is paired
 * with a string resource for its display text, and fromId is the only lookup, returning null for
 * input it does not know.
 */
package app.merci.merchant.taxis99.data.model

import app.merci.merchant.taxis99.R

enum class RideDataStatus(val id: String, val descriptionId: Int) {
    FINDING(id = "finding", descriptionId = R.string.ride_push_status_finding),
    NO_DRIVERS_AVAILABLE(id = "no-drivers-available", R.string.ride_push_status_no_driver_available),
    CANCELED_BY_PASSENGER(
        id = "canceled-by-passenger",
        R.string.ride_status_cancelled_by_passenger
    ),
    CANCELED_BY_DRIVER(id = "canceled-by-driver", R.string.ride_status_cancelled_by_driver),
    ON_THE_WAY(id = "on-the-way", descriptionId = R.string.ride_push_status_on_the_way),
    ARRIVED(id = "arrived", descriptionId = R.string.ride_push_status_arrived),
    IN_PROGRESS(id = "in-progress", descriptionId = R.string.ride_push_status_in_progress),
    FINISHED(id = "finished", descriptionId = R.string.ride_push_status_finished);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Finished" or a null id yields null, while
         * "on-the-way" gives ON_THE_WAY.
         */
        fun fromId(id: String?): RideDataStatus? {
            return values().firstOrNull { it.id == id }
        }
    }
}
