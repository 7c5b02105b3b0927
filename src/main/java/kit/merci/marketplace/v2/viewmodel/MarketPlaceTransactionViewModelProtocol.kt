/*
 * Contract each transaction view model fills: which checkout strategy type it reports, and how to
 * build the transaction service for a given merchant, typed by its request body.
 */
package kit.merci.marketplace.v2.viewmodel

import foundation.merci.external.data.model.MCIMerchant

import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.data.network.requests.MarketPlaceTransactionCreateBody
import kit.merci.marketplace.data.remote.MarketPlaceTransactionService

interface MarketPlaceTransactionViewModelProtocol<T: MarketPlaceTransactionCreateBody> {

    fun getCheckoutStrategyType(): CheckoutStrategyType

    fun buildService(merchant: MCIMerchant): MarketPlaceTransactionService<T>

}
