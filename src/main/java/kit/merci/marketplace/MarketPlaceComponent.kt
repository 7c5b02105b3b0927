/*
 * Routes a start request to a screen by module type: the MarketPay object opens the marketplace
 * home activity, and a Merchant is passed by id to the merchants manager. The constructor builds
 * that manager first, so instance() has something to return later in start.
 */
package kit.merci.marketplace

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.util.MerciLogger

import kit.merci.marketplace.merchant.MerchantsManager
import kit.merci.marketplace.screens.home.MarketPlaceHomeActivity
import kit.merci.sdk.components.Component
import kit.merci.sdk.components.MCIModule

import org.jetbrains.anko.startActivity

class MarketPlaceComponent: Component {

    init {
        MerciLogger.debug { "!!## MarketPlaceComponent Started ##!!" }
        MerchantsManager.Builder()
            .build()
    }

    override val module: MarketPay = MarketPay

    override fun start(module:MCIModule, activity: AppCompatActivity, callback: (ExceptionError?) -> Unit) {
        if (module is MarketPay) {
            activity.startActivity<MarketPlaceHomeActivity>()
            callback(null)
        }
        else if (module is Merchant){
            try {
                // If instance() is null, nothing starts, yet callback(null) still runs.
                MerchantsManager.instance()
                    ?.startMerchant(activity, module.id)
                callback(null)
            }
            catch (e: ExceptionError) {
                callback(e)
            }
        }
    }

}
