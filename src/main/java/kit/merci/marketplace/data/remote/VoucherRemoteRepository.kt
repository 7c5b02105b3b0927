/*
 * Voucher calls against ServicesAPI: creating a voucher for a merchant and listing that merchant's
 * voucher transactions. Both results are returned as Singles without further processing.
 */
package kit.merci.marketplace.data.remote

import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherTransaction
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.network.ServicesAPI
import kit.merci.marketplace.data.network.requests.VoucherCreationBody

class VoucherRemoteRepository(private val servicesAPI: ServicesAPI) {

    /**
     * Wraps the arguments in a VoucherCreationBody; a null location is passed into the body as it
     * is.
     */
    fun requestVoucherCreation(merchantId: String, location: MCILocation?): Single<MCIVoucher> {
        return servicesAPI.requestVoucher(VoucherCreationBody(merchantId, location))
    }

    fun requestVoucherTransactions(merchantId: String): Single<List<MCIVoucherTransaction>> {
        return servicesAPI.requestVoucherTransactions(merchantId)
    }
}
