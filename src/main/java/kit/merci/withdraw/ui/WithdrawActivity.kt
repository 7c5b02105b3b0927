/*
 * Hosts the withdraw screen: onCreate inflates the withdraw layout, then switches the status bar
 * to dark icons.
 */
package kit.merci.withdraw.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.util.exts.changeStatusIconsColor
import kit.merci.withdraw.R

class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mci_activity_withdraw)
        changeStatusIconsColor(barItemsDark = true)
    }

    /**
     * Keys for intent extras that callers can pass to this activity, one for the tutorial and one
     * for support.
     */
    companion object {
        const val EXTRA_SHOW_TUTORIAL = "extra_show_tutorial"
        const val EXTRA_ENABLE_SUPPORT = "extra_enable_support"
    }

}
