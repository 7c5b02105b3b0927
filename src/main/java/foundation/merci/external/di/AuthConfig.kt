/*
 * Module configuration carrying a single Boolean, shouldManageFirebaseToken, registered as
 * MCIModuleConfig.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public class AuthConfig(
    public val shouldManageFirebaseToken: Boolean
) : MCIModuleConfig
