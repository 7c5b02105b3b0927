/*
 * Registers a PlatformConfig with Foundation whenever inject runs, passing SDKPlatformController
 * along with three flags.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.PlatformConfig

class PlatformConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            PlatformConfig(
                false,
                true,
                true,
                SDKPlatformController
            )
        )
    }
}
