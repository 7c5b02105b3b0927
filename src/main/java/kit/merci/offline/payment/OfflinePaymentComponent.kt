/*
 * Component that, when started, opens OfflinePaymentActivity from the given activity and reports
 * success at once. It identifies itself through the Payment module object.
 */
package kit.merci.offline.payment

import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.util.MerciLogger
import kit.merci.offline.payment.ui.main.OfflinePaymentActivity
import kit.merci.sdk.components.Component
import kit.merci.sdk.components.MCIModule
import org.jetbrains.anko.startActivity

class OfflinePaymentComponent : Component {

    init {
        MerciLogger.debug { "!!## OfflinePaymentComponent Started ##!!" }
    }

    override val module: Payment
        get() = Payment

    override fun start(module: MCIModule, activity: AppCompatActivity, callback: (ExceptionError?) -> Unit) {
        // The callback receives null right after the launch request, without waiting for the
        // activity to finish; the module argument is not used.
        activity.startActivity<OfflinePaymentActivity>()
        callback(null)
    }
}
