/*
 * Embeds the withdraw flow by putting a new WithdrawFragment in the given container, replacing
 * whatever fragment is there now.
 */
package kit.merci.withdraw

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity

import kit.merci.withdraw.ui.WithdrawFragment

object WithdrawManager {
    fun start(activity: FragmentActivity, @IdRes fragmentContainerId: Int) {
        activity.supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, WithdrawFragment())
            .commit()
    }
}
