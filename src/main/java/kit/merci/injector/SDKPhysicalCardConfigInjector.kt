/*
 * Registers the physical card module's configuration with Foundation whenever inject runs, with
 * requiresPassword set to false.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.PhysicalCardConfig

class SDKPhysicalCardConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            PhysicalCardConfig(
                requiresPassword = false
            )
        )
    }
}
