/*
 * Request body for a cellphone recharge. Gson writes the id and phone number under the hyphenated
 * keys set by SerializedName.
 */
package kit.merci.marketplace.data.network.requests

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCILocation

data class CellphoneRechargeCreationBody(
    @SerializedName(value = "merchant-id")
    val merchantId: String,
    @SerializedName(value = "phone-number")
    val phoneNumber: String,
    val location: MCILocation?
) : MarketPlaceTransactionCreateBody
