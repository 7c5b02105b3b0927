/*
 * Module configuration holding two flags: onboarding availability and password requirement.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

class VirtualCardConfig(
    val isOnBoardingAvailable: Boolean,
    val requiresPassword: Boolean
) : MCIModuleConfig
