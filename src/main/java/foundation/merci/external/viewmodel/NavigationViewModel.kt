/*
 * Exposes a SingleLiveEvent that carries which of the four bottom tabs was selected, for the
 * screens sharing this view model.
 */
package foundation.merci.external.viewmodel

import androidx.lifecycle.ViewModel
import foundation.merci.external.arch.viewmodel.SingleLiveEvent

class NavigationViewModel : ViewModel() {

    enum class MCIBottomTab {
        MARKET_PLACE, PAY, WALLET, WITHDRAW
    }

    val bottomNavigationItemSelectedData: SingleLiveEvent<MCIBottomTab> = SingleLiveEvent<MCIBottomTab>()

}
