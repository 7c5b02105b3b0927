/*
 * Parses the service fee response, where the JSON key tariff fills tax, and picks a transfer fee
 * by account type.
 */
package kit.merci.wallet.service.data.network.response

import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.MCIContactAccountType
import kit.merci.wallet.service.data.model.ServiceFeeBonus
import kit.merci.wallet.service.data.model.ServiceFeeTax

data class ServiceFeesResponse(
    val bonus: List<ServiceFeeBonus>? = null,
    @SerializedName("tariff")
    val tax: List<ServiceFeeTax>? = null,
    val fees: MCIServicesFees? = null,
) {
    /**
     * Returns null while bonuses remain for the matching transfer kind, otherwise that kind's fee
     * string.
     */
    fun getTransferFee(type: MCIContactAccountType?): String? {
        return when (type) {
            MCIContactAccountType.DIGITAL_ACCOUNT -> {
                // A missing record or bonus count counts as 0, so the fee is returned; with 2
                // bonuses left, null is returned instead.
                if ((fees?.p2p?.totalBonusLeft ?: 0) > 0) {
                    null
                } else {
                    fees?.p2p?.fee
                }
            }
            MCIContactAccountType.BANK_ACCOUNT -> {
                if ((fees?.ted?.totalBonusLeft ?: 0) > 0) {
                    null
                } else {
                    fees?.ted?.fee
                }
            }
            else -> {
                null
            }
        }
    }
}
