/*
 * Returned by validate when logged in and neither NoAccount nor Dismiss applies.
 */
package kit.merci.checkout_v2.strategy

object Success : CheckoutValidation()
