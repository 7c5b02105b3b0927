/*
 * Registers a CashOutConfig with Foundation whenever inject runs. Its single positional flag is
 * set to false.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.CashOutConfig

class CashOutConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            CashOutConfig(false)
        )
    }
}
