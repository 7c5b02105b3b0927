/*
 * Returned when no account passes the filters and sync is not loading.
 */
package kit.merci.checkout_v2.strategy

object NoAccount : CheckoutValidation()
