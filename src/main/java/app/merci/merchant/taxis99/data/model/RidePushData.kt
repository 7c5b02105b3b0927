/*
 * Carries a ride update with status and category as raw strings; the methods turn them into enums,
 * compare two updates and check the required fields.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.MCILocation

data class RidePushData(
    val id: String?,
    val status: String?,
    val category: String?,
    val origin: Address?,
    val destination: Address?,
    val driver: RideDataDriver?,
    val vehicle: RideVehicle?,
    val location: MCILocation,
    val route: RideRouteInfo?,
    @SerializedName("created-at")
    val createdAtTimestamp: String?,
) {
    fun categoryType(): CategoryType? = RideDataCategory.fromId(id = category)?.toCategoryType()

    fun statusType(): RideDataStatus? = RideDataStatus.fromId(id = status)

    /**
     * Compares only status and location, so two updates that differ just in driver, route or
     * vehicle count as the same here.
     */
    fun sameStatusAndLocation(other: RidePushData) =
        (other.status == this.status) && (other.location == this.location)

    fun isValid(): Boolean = id.isNullOrBlank().not() && status.isNullOrBlank().not()
}
