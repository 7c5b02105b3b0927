package kit.merci.withdraw

import kit.merci.sdk.components.MCIModule

/**
 * The PIN is always disabled. Support stays off unless the caller enables it.
 */
class Withdraw(enableSupport: Boolean = false) : MCIModule(
    name = "Withdraw",
    enablePin = false,
    enableSupport = enableSupport
)
