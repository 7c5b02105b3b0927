package kit.merci.withdraw

import kit.merci.sdk.components.MCIModule

/**
 * Authentication is never required to start the module. Support stays off unless the caller
 * enables it.
 */
class Withdraw(enableSupport: Boolean = false) : MCIModule(
    name = "Withdraw",
    requireAuthentication = false,
    enableSupport = enableSupport
)
