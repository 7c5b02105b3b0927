/*
 * Registers a PayConfig with Foundation whenever inject runs. The config is built from five
 * positional flags.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.PayConfig

class PayConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            PayConfig(
                false,
                false,
                false,
                true,
                false
            )
        )
    }
}
