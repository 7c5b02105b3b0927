/*
 * Pairs a required payload with a service type read from "service-type", defaulting to UNKNOWN.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class MCITransactionDetails(
    val payload: MCITransactionDetailsPayload,
    @SerializedName("service-type")
    var serviceType: MCIMerchantServiceType = MCIMerchantServiceType.UNKNOWN
)
