/*
 * Hosts the marketplace home screen. On creation it reports the marketplace module as presented to
 * analytics, tints the status bar and inflates the home layout. On destruction it reports the
 * module as dismissed.
 */
package kit.merci.marketplace.screens.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.util.exts.changeStatusBarColor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.analytics.AnalyticsDispatcher
import kit.merci.analytics.model.MCIAnalyticsModule
import kit.merci.analytics.model.MCIAnalyticsStatus
import kit.merci.analytics.model.ModulePresentationEvent
import kit.merci.marketplace.R

class MarketPlaceHomeActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The event is sent before the layout is set, so it is recorded even if inflation fails.
        AnalyticsDispatcher.sendModulePresentationEvent(
            event = ModulePresentationEvent(module = MCIAnalyticsModule.MARKETPLACE, status = MCIAnalyticsStatus.PRESENTED)
        )

        changeStatusBarColor(R.color.mci_dark_slate_blue, false)
        setContentView(R.layout.mci_activity_market_place_home)
    }

    override fun onDestroy() {
        disposables.clear()

        // Because this runs in onDestroy, a configuration change that recreates the activity sends
        // one DISMISSED event followed by a new PRESENTED event.
        AnalyticsDispatcher.sendModulePresentationEvent(
            event = ModulePresentationEvent(module = MCIAnalyticsModule.MARKETPLACE, status = MCIAnalyticsStatus.DISMISSED)
        )

        super.onDestroy()
    }
}
