/*
 * Legacy checkout request holding module, transaction id, amount, an optional fee and accepted
 * account types, which default to DIGITAL, PRIVATE_LABEL and BENEFITS.
 */
package foundation.merci.external.checkout

import foundation.merci.external.data.model.MCIAccountType

@Deprecated("Used only on legacy mci-checkout")
class CheckoutParam(
    val module: CheckoutModule,
    val transactionId: String,
    val amount: Double,
    val fee: Double? = null,
    vararg val accountTypes: MCIAccountType = arrayOf(
        MCIAccountType.DIGITAL,
        MCIAccountType.PRIVATE_LABEL,
        MCIAccountType.BENEFITS
    )
) {

    /**
     * True for five modules such as WITHDRAW; INVOICE, CASH_IN and the recharge modules return
     * false.
     */
    fun isCheckoutPresentationOnly(): Boolean = when (module) {
        CheckoutModule.OFFLINE_PAYMENT_WRITER,
        CheckoutModule.OFFLINE_PAYMENT_READER,
        CheckoutModule.WITHDRAW,
        CheckoutModule.WEB_CHECKOUT,
        CheckoutModule.CARD_REQUEST -> true
        else -> false
    }

    /**
     * WEB_CHECKOUT is the only module true both here and in isCheckoutPresentationOnly; INVOICE
     * and CASH_IN are false in both.
     */
    fun trackAnalytics() = when (module) {
        CheckoutModule.WEB_CHECKOUT,
        CheckoutModule.PHONE_RECHARGE,
        CheckoutModule.TV_RECHARGE,
        CheckoutModule.VOUCHER,
        CheckoutModule.TAXIS99 -> true
        else -> false
    }
}
