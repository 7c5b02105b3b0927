/*
 * Adds one PayInternalConfig to the foundation's shared module config list and refuses to add a
 * second one.
 */
package kit.merci.offline.payment.data.di

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector

internal class PayInternalConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        val config = PayInternalConfig()
        val alreadyInjectedConfig =
            Foundation.moduleConfigs.firstOrNull { it is PayInternalConfig }

        // A second call to inject throws instead of registering a duplicate, so inject may run at
        // most once per process.
        if (alreadyInjectedConfig is PayInternalConfig) {
            throw IllegalStateException("ModuleConfig already injected. Cannot override it.")
        } else {
            Foundation.moduleConfigs.add(config)
        }
    }
}
