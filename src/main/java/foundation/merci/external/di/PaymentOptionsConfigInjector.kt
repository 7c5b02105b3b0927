/*
 * Builds a PaymentOptionsConfig from the MCIRawInfo values and appends it to the shared
 * Foundation.moduleConfigs list. It allows only one PaymentOptionsConfig in that list.
 */
package foundation.merci.external.di

import android.content.Context
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfig
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.MCIRawInfo

@MCIInternalApi
public class PaymentOptionsConfigInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        val config: MCIModuleConfig = PaymentOptionsConfig(
            baseUrl = MCIRawInfo.baseUrl,
            clientId = MCIRawInfo.clientId,
            clientSecret = MCIRawInfo.clientSecret,
            sslKeyPin = MCIRawInfo.sslKeyPin,
            sslKeyPinBkp = MCIRawInfo.sslKeyPinBkp
        )
        // check throws IllegalStateException if one is already registered, so a second inject call
        // fails before add.
        val existingConfig = Foundation.moduleConfigs.find { it is PaymentOptionsConfig }
        check(value = existingConfig == null, lazyMessage = { "ModuleConfig already injected. Cannot override it." })
        Foundation.moduleConfigs.add(config)
    }
}
