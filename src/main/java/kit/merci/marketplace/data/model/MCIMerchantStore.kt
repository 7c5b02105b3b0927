/*
 * Store record of a merchant, read with Gson; the JSON key merchant_id maps to merchantId.
 */
package kit.merci.marketplace.data.model

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCILocation

data class MCIMerchantStore(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val address: MCIMerchantStoreAddress? = null,
    val location: MCILocation? = null,
    @SerializedName("merchant_id") val merchantId: String? = null
) {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore both distance fields.
     */
    var distanceInMeters: Float? = null
    var formattedDistance: String? = null
}
