/*
 * Kinds of checkout a strategy can declare through its type property.
 */
package kit.merci.checkout_v2.strategy

enum class CheckoutStrategyType {
    VOUCHER,
    PHONE_RECHARGE,
    TV_RECHARGE,
    PAY_OUTSOURCE_QR,
    PAY_MY_QR,
    WITHDRAW,
    TAXIS_99
}
