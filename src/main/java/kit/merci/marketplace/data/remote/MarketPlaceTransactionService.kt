/*
 * Contract for posting a request body of type T to create a purchase for one merchant, returning
 * the resulting voucher as a Single.
 */
package kit.merci.marketplace.data.remote

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucher
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.network.requests.MarketPlaceTransactionCreateBody

interface MarketPlaceTransactionService<T: MarketPlaceTransactionCreateBody> {

    val merchant: MCIMerchant

    fun postCreate(body: T): Single<MCIVoucher>
}
