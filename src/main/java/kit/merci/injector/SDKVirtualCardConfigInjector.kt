/*
 * Adds a VirtualCardConfig with onboarding and password both switched off to the shared
 * Foundation.moduleConfigs list, and throws if one is already present.
 */
package kit.merci.injector

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.VirtualCardConfig

class SDKVirtualCardConfigInjector : MCIModuleConfigInjector {

    override fun inject(context: Context) {
        val config = VirtualCardConfig(
            isOnBoardingAvailable = false,
            requiresPassword = false
        )
        val moduleConfigs = Foundation.moduleConfigs
        // Only the first VirtualCardConfig in the list is looked up. Whether an earlier call to
        // this injector added it or other code did, the presence of one makes a second inject call
        // throw rather than add a duplicate.
        val existingConfig = moduleConfigs.firstOrNull { module -> module is VirtualCardConfig }
        if (existingConfig is VirtualCardConfig) {
            throw IllegalStateException("ModuleConfig already injected. Cannot override it.")
        } else {
            moduleConfigs.add(config)
        }
    }
}
