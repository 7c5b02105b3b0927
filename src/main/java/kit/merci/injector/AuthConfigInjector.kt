/*
 * Registers the auth module's configuration with Foundation whenever inject runs, with
 * shouldManageFirebaseToken turned off.
 */
package kit.merci.injector

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.di.AuthConfig

class AuthConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        Foundation.injectModuleConfig(
            AuthConfig(
                shouldManageFirebaseToken = false
            )
        )
    }
}
