/*
 * Adds a WithdrawConfig with finish actions and password both switched off to the shared
 * Foundation.moduleConfigs list, and throws if one is already present.
 */
package kit.merci.injector

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.WithdrawConfig

class WithdrawConfigInjector : MCIModuleConfigInjector {

    override fun inject(context: Context) {
        val config = WithdrawConfig(
            showFinishWithdrawActions = false,
            requiresPassword = false,
        )
        val moduleConfigs = Foundation.moduleConfigs
        // Any WithdrawConfig already in the list, whether added by an earlier inject call or by
        // other code, makes this call throw. Calling inject twice therefore fails on the second
        // call.
        val existingConfig = moduleConfigs.firstOrNull { module -> module is WithdrawConfig }
        if (existingConfig is WithdrawConfig) {
            throw IllegalStateException("ModuleConfig already injected. Cannot override it.")
        } else {
            moduleConfigs.add(config)
        }
    }
}
