/*
 * Loads pluggable components named in the app manifest and starts them on demand. Construction
 * reads the application's meta-data and instantiates every listed class that implements Component
 * through its no-argument constructor. Each instance is stored under its module name, and
 * startComponentModule later looks modules up by that name. The read-only components view wraps
 * the same map, so it also reflects any later discovery call.
 */
package kit.merci.sdk.components

import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.util.MerciLogger

internal class ComponentProvider(context: Context) : ComponentFactory {

    private val mutableComponents = mutableMapOf<String, Component>()
    val components: Map<String, Component> = mutableComponents

    init {
        discoverComponents(context)
    }

    override fun discoverComponents(context: Context) {
        MerciLogger.debug { "Start discoverComponents" }

        val packageManager = context.packageManager
        val appInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // If the manifest has no meta-data, nothing is registered and the map stays empty.
        val bundle = appInfo.metaData ?: return
        // Components are declared as manifest meta-data entries whose value is the component class name
        bundle
            .keySet()
            .filter { it.contains(ComponentFactory.METADATA_COMPONENT_NAME) }
            .forEach { key ->
                try {
                    // Keys match by substring, so several entries, such as the constant followed
                    // by a suffix, can each name a class. A non-string value yields null and is
                    // skipped.
                    bundle.getString(key)?.let { className ->
                        val classObject = Class.forName(className)
                        if (Component::class.java.isAssignableFrom(classObject)) {
                            val component = classObject.getDeclaredConstructor().newInstance() as Component
                            // Two components reporting the same module name overwrite each other,
                            // and the one iterated last wins.
                            mutableComponents[component.module.name] = component
                            MerciLogger.debug { "Component $classObject identified" }
                        } else {
                            MerciLogger.debug { "CLass $classObject is not a instance of ${Component::class.java.name}" }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing class or no no-argument constructor, is only
                    // logged, so one bad entry does not stop the rest.
                    MerciLogger.debug { "Failed to instantiate class ${bundle.getString(key)}" }
                }
            }
    }

    override fun startComponentModule(
        module: MCIModule,
        activity: AppCompatActivity,
        callback: (ExceptionError?) -> Unit,
    ) {
        // When no component is registered under the module's name, the callback receives a
        // MODULE_NOT_FOUND error instead.
        mutableComponents[module.name]?.start(module, activity, callback)
            ?: callback(ExceptionError(ExceptionType.MODULE_NOT_FOUND, throwable = Exception("Module $module not found!")))
    }
}
