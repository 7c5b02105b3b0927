/*
 * Holds three internal flags and a PlatformController, plus a set of required permissions that
 * addRequiredPermission adds to. Because it is a set, adding the same permission twice keeps one
 * entry.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public class PlatformConfig(
    internal val isJetpackSecurityEnabled: Boolean,
    internal val requiresAppHash: Boolean,
    internal val observeSessionFiles: Boolean,
    public val controller: PlatformController
) : MCIModuleConfig {

    private val requiredPermissions: MutableSet<String> = mutableSetOf()

    public fun addRequiredPermission(permission: String) {
        requiredPermissions.add(permission)
    }

    public fun getPermissions(): Set<String> {
        // toSet returns a copy, so later additions do not change a set returned earlier.
        return requiredPermissions.toSet()
    }
}
