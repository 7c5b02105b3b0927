/*
 * Checkout strategy of type PAY_MY_QR, built with no transaction id or amount. It turns off
 * analytics, account loading, the processing UI, showing the value on top and the password, and it
 * uses the choose_card string for both the title and the main button. Accounts pass only when
 * their product allows payment, and both limits and balance-detail visibility come from each
 * account's payment limits. Its parcel form carries no state.
 */
package kit.merci.offline.payment.data

import android.os.Parcel
import android.os.Parcelable
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.StringResourceWrapper
import foundation.merci.external.data.model.MCIAccountType
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.offline.payment.R

class MyQRPaymentCheckoutStrategy : CheckoutStrategy(null, null) {

    override val type: CheckoutStrategyType
        get() = CheckoutStrategyType.PAY_MY_QR

    override val title: StringResourceWrapper
        get() = StringResourceWrapper(R.string.choose_card, emptyList())

    override val shouldTrackAnalytics: Boolean
        get() = false

    override val shouldLoadAccounts: Boolean
        get() = false

    override val shouldShowProcessingUI: Boolean
        get() = false

    override val shouldShowValueOnTop: Boolean
        get() = false

    override val requiresPassword: Boolean
        get() = false

    override val allowedAccountTypes: List<MCIAccountType>
        get() = MCIAccountType.validTypes()

    override val mainButtonTitle: StringResourceWrapper
        get() = StringResourceWrapper(R.string.choose_card, emptyList())

    /**
     * An account with no product is rejected, because a null product yields false.
     */
    override val accountFilter: (account: MCICustomerAccount) -> Boolean
        get() = { it.product?.allowPayment ?: false }

    override val shouldDismissWhenAccountIsUnique: Boolean
        get() = true

    override fun getAvailableLimit(account: MCICustomerAccount): Double {
        return account.getPaymentAvailableLimit()
    }

    override fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean {
        // A missing balance, limits or payment entry counts as false, since only an exact true
        // passes the comparison.
        return account.balance?.limits?.payment?.showDetails == true
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flagsQueue: Int) = with(parcel) {
        // The class has no fields, so this single int is a marker that createFromParcel reads and
        // discards; write and read must keep it in step.
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyQRPaymentCheckoutStrategy> =
            object : Parcelable.Creator<MyQRPaymentCheckoutStrategy> {
                override fun createFromParcel(source: Parcel) = with(source) {
                    readInt()
                    MyQRPaymentCheckoutStrategy()
                }

                override fun newArray(size: Int): Array<MyQRPaymentCheckoutStrategy?> = arrayOfNulls(size)
            }
    }
}
