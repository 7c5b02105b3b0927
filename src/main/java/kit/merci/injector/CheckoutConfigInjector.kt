/*
 * Registers a CheckoutConfig with Foundation whenever inject runs.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.CheckoutConfig

class CheckoutConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            CheckoutConfig(
                false,
                true
            )
        )
    }
}
