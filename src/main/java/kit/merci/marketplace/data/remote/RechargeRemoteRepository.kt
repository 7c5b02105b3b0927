/*
 * Thin data-layer wrapper that returns ServicesAPI's recharge transaction-history Singles
 * unchanged. Phone recharges are requested with no merchant argument, while TV recharges are
 * requested for a given merchantId.
 */
package kit.merci.marketplace.data.remote

import foundation.merci.external.data.model.MCIVoucherTransaction
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.network.ServicesAPI

class RechargeRemoteRepository(private val servicesAPI: ServicesAPI) {

    fun requestPhoneRechargeTransactions(): Single<List<MCIVoucherTransaction>> {
        return servicesAPI.requestCellphoneRechargeTransactions()
    }

    fun requestTVRechargeTransactions(merchantId: String): Single<List<MCIVoucherTransaction>> {
        return servicesAPI.requestTVRechargeTransactions(merchantId)
    }
}
