/*
 * Legacy module identifiers that CheckoutParam switches on for presentation and analytics choices.
 */
package foundation.merci.external.checkout

@Deprecated("Used only on legacy mci-checkout")
enum class CheckoutModule {
    INVOICE, OFFLINE_PAYMENT_WRITER, OFFLINE_PAYMENT_READER,
    PHONE_RECHARGE, TV_RECHARGE, VOUCHER, TAXIS99,
    WITHDRAW, WEB_CHECKOUT, CARD_REQUEST, CASH_IN
}
