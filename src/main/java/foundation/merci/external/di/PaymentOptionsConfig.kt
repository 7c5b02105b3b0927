/*
 * Module configuration carrying a base URL, client credentials and two SSL key pins.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

@MCIInternalApi
public class PaymentOptionsConfig(
    public val baseUrl: String,
    public val clientId: String,
    public val clientSecret: String,
    public val sslKeyPin: String,
    public val sslKeyPinBkp: String
) : MCIModuleConfig
