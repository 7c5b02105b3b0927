/*
 * Loads the device location Koin definitions into the running Koin application; the given context
 * goes unused.
 */
package kit.merci.device.location.di

import android.content.Context
import foundation.merci.external.MCIModuleConfigInjector
import org.koin.core.context.loadKoinModules

public class DeviceLocationKoinInjector : MCIModuleConfigInjector {
    override fun inject(context: Context) {
        loadKoinModules(module = deviceLocationModule)
    }
}
