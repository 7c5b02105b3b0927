/*
 * Voucher purchase flow on the shared transaction base that also covers TV recharge merchants: the
 * merchant's service type picks both the transaction service and the checkout strategy type.
 */
package kit.merci.marketplace.v2.viewmodel

import android.location.Location

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.util.exts.toMCILocation

import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.data.network.RemoteRepositoryBuilder
import kit.merci.marketplace.data.network.requests.VoucherCreationBody
import kit.merci.marketplace.data.remote.MarketPlaceTransactionService
import kit.merci.marketplace.data.remote.TVRechargeTransactionService
import kit.merci.marketplace.data.remote.VoucherTransactionService

class VoucherV2ViewModel : MarketPlaceTransactionViewModel<VoucherCreationBody>() {

    override fun getCheckoutStrategyType(): CheckoutStrategyType {
        // Reads the merchant of the installed service, so before buildCreateTransactionBody runs
        // the result is VOUCHER.
        return if (service?.merchant?.serviceType == MCIMerchantServiceType.TV_RECHARGE)
            CheckoutStrategyType.TV_RECHARGE else CheckoutStrategyType.VOUCHER
    }

    override fun buildService(merchant: MCIMerchant): MarketPlaceTransactionService<VoucherCreationBody> {
        val api = RemoteRepositoryBuilder.buildServicesAPI()
        // TV_RECHARGE merchants get TVRechargeTransactionService, and any other service type gets
        // VoucherTransactionService.
        return when (merchant.serviceType) {
            MCIMerchantServiceType.TV_RECHARGE -> TVRechargeTransactionService(api, merchant)
            else -> VoucherTransactionService(api, merchant)
        }
    }

    fun buildCreateTransactionBody(merchant: MCIMerchant, location: Location?): VoucherCreationBody? {
        // The service is set even when a null merchant id makes this return null; postCreate then
        // skips the null body, but getCheckoutStrategyType already reflects this merchant.
        service = buildService(merchant)
        return VoucherCreationBody(merchant.id ?: return null, location?.toMCILocation())
    }

}
