package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

/**
 * A configuration specifically for the CashOut module.
 * See [CashOutFragment].
 */
@MCIInternalApi
public class CashOutConfig(
    public val requiresPassword: Boolean
) : MCIModuleConfig
