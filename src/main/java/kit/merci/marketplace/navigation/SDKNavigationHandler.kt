/*
 * Carries out navigation requests on an activity: finishing it, moving along a navigation graph,
 * opening maps, or starting merchant and category flows. Merchant requests save the merchant as
 * the selected profile merchant, then pick the marketplace store screen or the taxi merchant by
 * service type. The taxi path only works once a merchants manager has been built. A null activity
 * makes every request a no-op, and a navigation type with no branch throws
 * IllegalArgumentException.
 */
package kit.merci.marketplace.navigation

import android.app.Activity

import androidx.navigation.findNavController

import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCICategoryType
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.openMaps

import kit.merci.marketplace.merchant.MerchantsManager
import kit.merci.marketplace.merchant.TaxisMerchantService
import kit.merci.marketplace.v2.ui.MarketPlaceStoreActivity

object SDKNavigationHandler : NavigationHandler {

    override fun handleNavigation(activity: Activity?, navigation: BaseNavigation) {
        if (activity == null) return
        when (navigation) {
            is BaseNavigation.Finish -> {
                // The result code is set only when one is given; the activity finishes either way.
                navigation.resultCode?.let { activity.setResult(it) }
                activity.finish()
                return
            }
            is BaseNavigation.StartApi99Service -> {
                // The taxi merchant takes its id from the merchant chosen earlier, with a blank id
                // when none is selected. If no manager has been built, instance() is null and
                // nothing starts.
                val merchantId = ProfileRepository.selectedMerchant?.id ?: ""
                MerchantsManager.instance()?.startMerchant(
                    activity = activity,
                    merchant = TaxisMerchantService(merchantId)
                )
            }

            is BaseNavigation.DefaultNavigation -> {
                // viewId must be a view hosting a NavController, since the lookup throws
                // otherwise.
                activity.findNavController(navigation.viewId).navigate(navigation.actionId)
            }

            is BaseNavigation.MerchantNavigation -> {
                // Stored before the switch; the API99 branch takes its id from
                // selectedMerchant, not from navigation.merchant.
                ProfileRepository.selectedMerchant = navigation.merchant
                // A null merchant or service type matches no case and lands in the logging branch.
                when (navigation.merchant?.serviceType) {
                            MCIMerchantServiceType.UBER,
                            MCIMerchantServiceType.VOUCHER,
                            MCIMerchantServiceType.CELLPHONE_RECHARGE,
                            MCIMerchantServiceType.TV_RECHARGE -> {
                                // The category comes from the cached home data and is null when
                                // that cache holds no customer home.
                                MarketPlaceStoreActivity.start(
                                    origin = activity,
                                    serviceType = navigation.merchant?.serviceType,
                                    category = (FoundationSyncManager.cacheData.value as? MCICustomerHome)?.getMerchantCategory(navigation.merchant),
                                    merchant = navigation.merchant,
                                    singleTop = false
                                )
                            }
                    MCIMerchantServiceType.API99 -> {
                        val merchantId = ProfileRepository.selectedMerchant?.id ?: ""
                        MerchantsManager.instance()?.startMerchant(
                            activity = activity,
                            merchant = TaxisMerchantService(merchantId)
                        )
                    }
                    else -> { MerciLogger.debug { "No activity for merchant ${navigation.merchant?.name}, ${navigation.merchant?.serviceType}" } }
                }
            }
            is BaseNavigation.CategoryNavigation -> {
                // Only cellphone recharge categories open a screen, and the service type is
                // derived from the category type.
                when (navigation.category.type) {
                    MCICategoryType.CELLPHONE_RECHARGE -> {
                        MarketPlaceStoreActivity.start(
                            origin = activity,
                            serviceType = navigation.category.type?.toServiceType(),
                            category = navigation.category,
                            merchant = null,
                            singleTop = false
                        )
                    }
                    else -> { MerciLogger.debug { "Undefined navigation to ${navigation.category.type}"} }
                }
            }
            is BaseNavigation.NavigationIntent -> {
                // Hands the location's coordinates and label to the maps extension.
                activity.openMaps(navigation.location.latitude, navigation.location.longitude, navigation.label)
            }
            else -> throw IllegalArgumentException("Navigation not handled: ${navigation::class.java.simpleName}")
        }
    }
}
