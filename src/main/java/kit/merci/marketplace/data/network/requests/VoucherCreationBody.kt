/*
 * Request body for vouchers and TV recharges. Gson serializes the merchant id under a hyphenated
 * key.
 */
package kit.merci.marketplace.data.network.requests

import com.google.gson.annotations.SerializedName

import foundation.merci.external.data.model.MCILocation

data class VoucherCreationBody(
    @SerializedName(value = "merchant-id")
    val merchantId: String,
    val location: MCILocation?
) : MarketPlaceTransactionCreateBody
