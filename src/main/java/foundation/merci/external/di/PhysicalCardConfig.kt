package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

/**
 * Physical card module configuration saying whether a password is required.
 */
@MCIInternalApi
public class PhysicalCardConfig(
    public val requiresPassword: Boolean
) : MCIModuleConfig
