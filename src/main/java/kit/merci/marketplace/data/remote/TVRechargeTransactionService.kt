/*
 * TV recharge variant of MarketPlaceTransactionService. It takes the same VoucherCreationBody type
 * as VoucherTransactionService but posts it to ServicesAPI.requestTVRecharge, returning that
 * Single unchanged.
 */
package kit.merci.marketplace.data.remote

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucher
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.network.ServicesAPI
import kit.merci.marketplace.data.network.requests.VoucherCreationBody

class TVRechargeTransactionService(
    private val servicesAPI: ServicesAPI,
    override val merchant: MCIMerchant
): MarketPlaceTransactionService<VoucherCreationBody> {

    override fun postCreate(body: VoucherCreationBody): Single<MCIVoucher> {
        return servicesAPI.requestTVRecharge(body)
    }
}
