/*
 * Opens the marketplace store screen for dynamic links whose submodule is voucher, TV recharge or
 * cellphone recharge, and ignores all other submodules. Both branches look up the link's merchant
 * id in the cached customer home data. They pass that merchant, its service type and its category
 * to the store activity, always as a non-single-top launch.
 */
package kit.merci.marketplace.navigation

import android.content.Context

import foundation.merci.external.data.model.MCICategoryType
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIDynamicLinkData
import foundation.merci.external.data.model.MCIDynamicLinkParams
import foundation.merci.external.data.model.MCIDynamicLinkSubModule
import foundation.merci.external.sync.FoundationSyncManager

import kit.merci.marketplace.v2.ui.MarketPlaceStoreActivity
import kit.merci.navigation.DynamicLinkDispatcher

object MarketPlaceNavDispatcher: DynamicLinkDispatcher() {
    override fun navigate(context: Context, data: MCIDynamicLinkData) {
        when (data.subModule) {
            MCIDynamicLinkSubModule.VOUCHER,
            MCIDynamicLinkSubModule.TV_RECHARGE -> {
                // Links without marketplace params end here and open no screen.
                val params = data.params as? MCIDynamicLinkParams.MarketPlace ?: return
                val homeData = FoundationSyncManager.cacheData.value as? MCICustomerHome
                // If the cache holds no home data or no merchant matches, this is null, and the
                // store still opens with a null merchant, service type and category.
                val merchantServiceType = homeData?.merchants?.find { it.id == params.merchantId }
                MarketPlaceStoreActivity.start(
                    origin = context,
                    serviceType = merchantServiceType?.serviceType,
                    category = homeData?.getMerchantCategory(merchantServiceType),
                    merchant = merchantServiceType,
                    singleTop = false
                )
            }
            MCIDynamicLinkSubModule.CELLPHONE_RECHARGE -> {
                val params = data.params as? MCIDynamicLinkParams.MarketPlace ?: return
                val homeData = FoundationSyncManager.cacheData.value as? MCICustomerHome
                val merchantServiceType = homeData?.merchants?.find { it.id == params.merchantId }
                // Unlike the voucher branch, a missing merchant category is not left null. The
                // first home category of type cellphone recharge is used instead, so the store
                // opens on that category even when the merchant id matched nothing.
                var category = homeData?.getMerchantCategory(merchantServiceType)
                if (category == null) category = homeData?.categories?.find { it.type == MCICategoryType.CELLPHONE_RECHARGE }
                MarketPlaceStoreActivity.start(
                    origin = context,
                    serviceType = merchantServiceType?.serviceType,
                    category = category,
                    merchant = merchantServiceType,
                    singleTop = false
                )
            }
            else -> {

            }
        }
    }
}
