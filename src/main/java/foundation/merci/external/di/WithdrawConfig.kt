/*
 * Module configuration holding two flags: finish-withdraw actions and password requirement.
 */
package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

class WithdrawConfig(
    val showFinishWithdrawActions: Boolean,
    val requiresPassword: Boolean
) : MCIModuleConfig
