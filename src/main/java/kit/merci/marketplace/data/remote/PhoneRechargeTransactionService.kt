/*
 * Phone recharge variant of MarketPlaceTransactionService. postCreate sends a
 * CellphoneRechargeCreationBody to ServicesAPI.requestCellphoneRecharge and returns that Single,
 * carrying the created voucher, unchanged.
 */
package kit.merci.marketplace.data.remote

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucher
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.network.ServicesAPI
import kit.merci.marketplace.data.network.requests.CellphoneRechargeCreationBody

class PhoneRechargeTransactionService(
    private val servicesAPI: ServicesAPI,
    override val merchant: MCIMerchant
): MarketPlaceTransactionService<CellphoneRechargeCreationBody> {

    override fun postCreate(body: CellphoneRechargeCreationBody): Single<MCIVoucher> {
        return servicesAPI.requestCellphoneRecharge(body)
    }
}
