/*
 * Outcome returned by CheckoutStrategy.validate, with the subclasses shown below.
 */
package kit.merci.checkout_v2.strategy

sealed class CheckoutValidation
