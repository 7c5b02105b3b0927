/*
 * Adds one WithdrawInternalConfig to the shared Foundation module config list when inject runs,
 * and refuses any second registration.
 */
package kit.merci.withdraw.di

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector

internal class WithdrawInternalConfigInjector : MCIModuleConfigInjector {

    override fun inject(context: Context) {
        val moduleConfig = WithdrawInternalConfig()
        val injectedModuleConfig =
            Foundation.moduleConfigs.find { it is WithdrawInternalConfig }

        // The lookup matches by type, so a second inject call throws instead of replacing the
        // config or adding a duplicate.
        if (injectedModuleConfig == null) {
            Foundation.moduleConfigs.add(moduleConfig)
        } else {
            throw IllegalStateException("ModuleConfig already injected. Cannot override it.")
        }
    }

}
