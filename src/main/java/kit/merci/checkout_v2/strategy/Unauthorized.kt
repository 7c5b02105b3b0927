/*
 * Returned first by validate when the session has no logged customer.
 */
package kit.merci.checkout_v2.strategy

object Unauthorized : CheckoutValidation()
