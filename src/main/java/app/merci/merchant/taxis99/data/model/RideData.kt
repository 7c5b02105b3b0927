/*
 * Ride request data whose hyphenated JSON keys Gson maps onto fields; status and category stay as
 * raw strings and are converted to typed values only when statusType or categoryType is called.
 */
package app.merci.merchant.taxis99.data.model

import com.google.gson.annotations.SerializedName

data class RideData(
    @SerializedName("employee-id") val employeeId: Long?,
    val from: Address?,
    @SerializedName("phone-number") val phoneNumber: String?,
    @SerializedName("cost-center-id") val costCenterId: Long?,
    @SerializedName("category-id") val categoryId: String?,
    val to: Address?,
    @SerializedName("project-id") val projectId: Long?,
    val status: String?,
    val running: RideProgress?
) {
    fun statusType(): RideStatus? = RideStatus.fromId(status)

    fun categoryType(): CategoryType? = CategoryType.fromId(categoryId)
}
