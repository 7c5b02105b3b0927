package foundation.merci.external

import android.content.Context

/**
 * Interface for instantiating a [MCIModuleConfig] based on some field.
 */
interface MCIModuleConfigInjector {
    /** The configurator order. */
    val order: Int
        get() = 0

    /**
     * Method called when instantiating all ModuleConfigs.
     */
    fun inject(context: Context)
}
