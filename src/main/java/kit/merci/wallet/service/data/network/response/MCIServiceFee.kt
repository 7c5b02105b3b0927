/*
 * Holds a service's fee, name and bonus counts parsed by Gson; hyphenated JSON keys fill the bonus
 * fields.
 */
package kit.merci.wallet.service.data.network.response

import com.google.gson.annotations.SerializedName

data class MCIServiceFee(
    val fee: String? = null,
    val name: String? = null,
    @SerializedName("total-bonus")
    val totalBonus: Int? = null,
    @SerializedName("total-bonus-left")
    val totalBonusLeft: Int? = null,
)
