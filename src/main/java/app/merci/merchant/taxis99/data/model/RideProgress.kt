/*
 * Holds a ride's progress record; Gson maps the hyphenated JSON keys onto camelCase fields, and
 * every field is nullable, so missing keys stay null.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

data class RideProgress(
    @SerializedName("ride-id")
    val rideId: String?,
    @SerializedName("job-id")
    val jobId: String?,
    val driver: Driver?,
    val route: RideRouteInfo?,
    @SerializedName("sms-started-sent")
    val smsStartedSent: Boolean?,
    @SerializedName("sms-driver-canceled-sent")
    val smsDriverCanceledSent: Boolean?
)
