/*
 * Starts the withdraw flow as an SDK component: start opens WithdrawActivity from the caller's
 * activity, passing the given module's support flag and turning the tutorial off, then reports
 * success to the callback with no error.
 */
package kit.merci.withdraw

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.util.MerciLogger

import kit.merci.sdk.components.Component
import kit.merci.sdk.components.MCIModule
import kit.merci.withdraw.ui.WithdrawActivity

import org.jetbrains.anko.internals.AnkoInternals

class WithDrawComponent : Component {

    init {
        MerciLogger.debug { "!!## WithDrawComponent Started ##!!" }
    }

    override val module: Withdraw = Withdraw()

    override fun start(module: MCIModule, activity: AppCompatActivity, callback: (e: ExceptionError?) -> Unit) {
        AnkoInternals.internalStartActivity(
            activity,
            WithdrawActivity::class.java,
            arrayOf(
                "extra_enable_support" to module.enableSupport,
                "extra_show_tutorial" to false
            )
        )

        // The callback fires right after the launch is requested, not when the withdraw screen
        // finishes.
        callback(null)
    }
}
