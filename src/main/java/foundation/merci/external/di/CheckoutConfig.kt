/*
 * Module configuration carrying two Boolean flags: requiresPassword and skipNoAccountsAlert.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public class CheckoutConfig(
    public val requiresPassword: Boolean,
    public val skipNoAccountsAlert: Boolean
) : MCIModuleConfig
