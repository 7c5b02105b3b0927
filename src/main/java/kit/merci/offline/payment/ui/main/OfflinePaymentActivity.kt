/*
 * Hosts the offline payment screen and reports its lifecycle to analytics: PRESENTED for the
 * payment module on create, and DISMISSED on destroy.
 */
package kit.merci.offline.payment.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kit.merci.analytics.AnalyticsDispatcher
import kit.merci.analytics.model.MCIAnalyticsModule
import kit.merci.analytics.model.MCIAnalyticsStatus
import kit.merci.analytics.model.ModulePresentationEvent
import kit.merci.offline.payment.R

class OfflinePaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mci_activity_offline_payment)

        // This runs again each time the activity is recreated, so one user visit can produce more
        // than one PRESENTED event.
        AnalyticsDispatcher.sendModulePresentationEvent(
            ModulePresentationEvent(
                status = MCIAnalyticsStatus.PRESENTED,
                module = MCIAnalyticsModule.PAYMENT
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // This fires on every destroy, including one followed by recreation, which pairs each
        // PRESENTED event with a DISMISSED one.
        AnalyticsDispatcher.sendModulePresentationEvent(
            ModulePresentationEvent(
                status = MCIAnalyticsStatus.DISMISSED,
                module = MCIAnalyticsModule.PAYMENT
            )
        )
    }
}
