/*
 * Domain layer over RechargeRemoteRepository that passes both recharge-history requests through
 * unchanged. The caller supplies the repository, unlike MerchantUseCase, which builds its own.
 */
package kit.merci.marketplace.domain

import foundation.merci.external.data.model.MCIVoucherTransaction
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.remote.RechargeRemoteRepository

class RechargeUseCase(private val remoteRepository: RechargeRemoteRepository) {

    fun requestPhoneRechargeTransactions(): Single<List<MCIVoucherTransaction>> {
        return remoteRepository.requestPhoneRechargeTransactions()
    }

    fun requestTVRechargeTransactions(merchantId: String): Single<List<MCIVoucherTransaction>> {
        return remoteRepository.requestTVRechargeTransactions(merchantId)
    }
}
