/*
 * Returned when exactly one account remains, covers the amount and dismissal is enabled.
 */
package kit.merci.checkout_v2.strategy

import foundation.merci.external.data.model.MCIAccountResult

data class Dismiss(val result: MCIAccountResult) : CheckoutValidation()
