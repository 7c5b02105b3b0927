/*
 * Module configuration carrying one Boolean flag, requiresPassword, as an MCIModuleConfig.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public class BankSlipConfig(
    public val requiresPassword: Boolean
) : MCIModuleConfig
