package foundation.merci.external.domain

import android.content.Context
import android.content.pm.PackageManager
import foundation.merci.external.Foundation
import foundation.merci.external.MCIModuleConfigInjector
import foundation.merci.external.util.MerciLogger

/**
 * Class in charge of initializing all the data from the different modules configurations
 * How it works, it will receive a context with the path to the InjectorName for each module
 * the class will look for meta-data in the Android Manifest that matches the String
 * "foundation.merci.MCI_MODULE_CONFIG_INJECTOR"
 *
 * Each class instance will be initialized and its method inject() will be called. Each method should be overwritten
 * to initialize each module configuration or persistency.
 *
 * The expected meta-data is the next one:
 *
 * <meta-data
 * android:name="foundation.merci.MCI_MODULE_CONFIG_INJECTOR_XXXX"
 * android:value="github.com.packageName.InjectorName"/>
 *
 * The android:value needs to have the full pathname of the class that implements ModuleConfigInjector.
 * EXAMPLE: in the application
 *
 * object SplashNavigationRouter : ModuleConfigInjector objects and inject the data into the module
 * so the android:value property is: "packageName.SplashNavigationRouter"
 */
class ModuleConfigsInjector {

    fun inject(context: Context) {
        val appInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = appInfo.metaData
        val injectors = mutableListOf<MCIModuleConfigInjector>()
        MerciLogger.debug { "ModuleConfigsInjector started injection" }
        // Matching uses contains rather than equality, so suffixed keys such as
        // MCI_MODULE_CONFIG_INJECTOR_XXXX are all picked up.
        metaData?.keySet().orEmpty().filter {
            it.contains(METADATA)
        }.map {
            // Bundle.getString returns null for a missing or non-String value, so such entries are
            // skipped silently.
            metaData.getString(it)?.let { clazzName ->
                try {
                    val clazz = MCIModuleConfigInjector::class.java
                    val targetClazz = Class.forName(clazzName)
                    if (clazz.isAssignableFrom(targetClazz)) {
                        // A no-argument constructor is required; without one an exception is
                        // thrown, caught below, and only this class is skipped.
                        injectors.add(targetClazz.getDeclaredConstructor().newInstance() as MCIModuleConfigInjector)
                    } else {
                        MerciLogger.debug { "ModuleConfigsInjector: Class $targetClazz is not a instance of ${Foundation}.ModuleConfigInjector::class.java.name" }
                    }
                } catch (e: Exception) {
                    MerciLogger.debug(e)
                    MerciLogger.debug { "ModuleConfigsInjector: Failed to instantiate class $clazzName" }
                }
            }
        }
        // Every class is instantiated before any inject runs, then they run in ascending order.
        // sortedBy is stable, so equal orders keep the Bundle key order.
        injectors.sortedBy { it.order }.forEach {
            it.inject(context)
            MerciLogger.debug { "ModuleConfigsInjector: ${it} identified" }
        }
    }

    companion object {
        private const val METADATA = "foundation.merci.MCI_MODULE_CONFIG_INJECTOR"
    }

}
