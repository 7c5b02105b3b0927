/*
 * Domain pass-through that returns VoucherRemoteRepository's transaction-history Single for a
 * merchant unchanged; it offers no voucher-creation call.
 */
package kit.merci.marketplace.domain

import foundation.merci.external.data.model.MCIVoucherTransaction
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.remote.VoucherRemoteRepository

class VoucherUseCase(private val remoteRepository: VoucherRemoteRepository) {

    fun requestVoucherTransactions(merchantId: String): Single<List<MCIVoucherTransaction>> {
        return remoteRepository.requestVoucherTransactions(merchantId)
    }

}
