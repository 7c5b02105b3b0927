/*
 * Module configuration that exposes an MCIWatchDockController and a reset method.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public interface MCIWatchDockConfig : MCIModuleConfig {
    public val controller: MCIWatchDockController

    public fun reset()
}
