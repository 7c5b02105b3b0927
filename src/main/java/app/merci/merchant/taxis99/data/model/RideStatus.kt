/*
 * Maps upper-case ride status ids to enum constants, each tied to a string resource for its
 * display text. fromId resolves an id to its constant and returns null when nothing matches.
 */
package app.merci.merchant.taxis99.data.model

import app.merci.merchant.taxis99.R

enum class RideStatus(val id: String, val descriptionId: Int) {
    WAITING_DRIVERS_ANSWERS(
        id = "WAITING_DRIVERS_ANSWERS",
        descriptionId = R.string.ride_status_waiting_driver
    ),
    /**
     * The id is spelled COULDNT, without the apostrophe and unlike the constant name, so lookups
     * must use that exact spelling.
     */
    COULD_NOT_FIND_AVAILABLE_DRIVERS(
        id = "COULDNT_FIND_AVAILABLE_DRIVERS",
        descriptionId = R.string.ride_status_driver_not_found
    ),
    DRIVERS_REJECTED(id = "DRIVERS_REJECTED", descriptionId = R.string.ride_status_driver_reject),
    CAR_ON_THE_WAY(id = "CAR_ON_THE_WAY", descriptionId = R.string.ride_status_driver_onway),
    WAITING_FOR_PASSENGER(
        id = "WAITING_FOR_PASSENGER",
        descriptionId = R.string.ride_status_driver_arrived
    ),
    CAR_ARRIVED(id = "CAR_ARRIVED", descriptionId = R.string.ride_status_in_progress),
    CANCELED_BY_DRIVER(
        id = "CANCELED_BY_DRIVER",
        descriptionId = R.string.ride_status_cancelled_by_driver
    ),
    CANCELED_BY_PASSENGER(
        id = "CANCELED_BY_PASSENGER",
        descriptionId = R.string.ride_status_cancelled_by_passenger
    ),
    RIDE_ENDED(id = "RIDE_ENDED", descriptionId = R.string.ride_status_ended);

    companion object {
        /**
         * Matches on id rather than on the constant name, exactly and case-sensitively, so null or
         * an unknown string gives null.
         */
        fun fromId(id: String?): RideStatus? {
            return values().firstOrNull { it.id == id }
        }
    }
}
