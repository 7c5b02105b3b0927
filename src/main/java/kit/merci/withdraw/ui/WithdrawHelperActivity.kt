/*
 * Hosts the withdraw helper screen; unlike WithdrawActivity, onCreate sets the dark status bar
 * icons before inflating the layout.
 */
package kit.merci.withdraw.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.util.exts.changeStatusIconsColor
import kit.merci.withdraw.R

class WithdrawHelperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusIconsColor(barItemsDark = true)
        setContentView(R.layout.mci_activity_withdraw_helper)
    }

}
