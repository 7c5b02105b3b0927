package kit.merci.marketplace.merchant

import android.app.Activity

import app.merci.merchant.taxis99.TaxisMerchant

import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.sync.FoundationSyncManager

import kit.merci.marketplace.navigation.SDKNavigationHandler

class MerchantsManager private constructor() {

    /**
     * Built on first use, so a manager that never starts a taxi merchant never creates one.
     */
    private val taxisMerchant: TaxisMerchant by lazy {
        TaxisMerchant.Builder().build()
    }

    /**
     * Start merchant passed as [merchant] and launch the merchant UI
     */
    fun startMerchant(activity: Activity, merchant: MerchantService) {
        // Only TaxisMerchantService is handled here; any other MerchantService is ignored without
        // error.
        if (merchant is TaxisMerchantService) {
            taxisMerchant.start(activity, merchant.id)
        }
    }

    /**
     * Start merchant by [merchantId]
     * This version avoid creating a new MerchantService instance,
     * Just check for the merchant and call the corresponding activity
     */
    @Throws(ExceptionError::class)
    fun startMerchant(activity: Activity, merchantId: String) {
        // An empty cache or one that is not an MCICustomerHome makes the lookup null, which ends
        // in MERCHANT_NOT_FOUND below.
        val home = FoundationSyncManager.cacheData.value as? MCICustomerHome
        val merchant = home?.merchants?.find { it.id == merchantId }
        if (merchant == null) {
            throw ExceptionError(
                ExceptionType.MERCHANT_NOT_FOUND,
                throwable = Exception("Merchant $merchantId not found")
            )
        }
        // The handler stores this merchant as the selected one before opening its screen.
        SDKNavigationHandler.handleNavigation(
            activity,
            BaseNavigation.MerchantNavigation(merchant)
        )
    }

    /**
     * Dispatches a message to a [merchant] client.
     */
    fun dispatchMessageReceived(merchant: MerchantService, data: String) {
        if (merchant is TaxisMerchantService) taxisMerchant.onMessageReceived(data)
    }

    /** A builder to create and initialize an instance of the Merchants Manager. */
    class Builder {
        fun build(): MerchantsManager = newInstance()
    }

    companion object {
        /**
         * Each build() replaces this, and instance() is null until build() has run once.
         */
        private var instance: MerchantsManager? = null

        private fun newInstance(): MerchantsManager {
            val manager = MerchantsManager()
            instance = manager
            return manager
        }

        /** Get the instance */
        fun instance() = instance
    }
}
