/*
 * Carries last4Pan, which Gson writes under the JSON key last-4-pan.
 */
package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

data class UnblockPhysicalCardRequest(
    @SerializedName("last-4-pan")
    val last4Pan: String
)
