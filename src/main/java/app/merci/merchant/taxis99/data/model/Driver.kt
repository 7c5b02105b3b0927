/*
 * Driver details whose hyphenated JSON keys Gson maps onto fields; photo and position keep their
 * own names, and every field may be null.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("driver-id") val driverId: Long?,
    @SerializedName("full-name") val fullName: String?,
    @SerializedName("phone-number") val phoneNumber: String?,
    @SerializedName("car-model") val carModel: String?,
    @SerializedName("car-plate") val carPlate: String?,
    val photo: String?,
    val position: Position?
)
