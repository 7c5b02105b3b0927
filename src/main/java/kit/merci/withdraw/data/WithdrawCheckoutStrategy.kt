/*
 * Sets how the shared checkout flow behaves for a cash withdrawal of a fixed amount. It supplies
 * the screen texts and skips the password, the processing UI and analytics. Only accounts whose
 * product allows withdrawal are listed, and limits and balance details come from each account's
 * withdrawal data. The strategy is Parcelable but writes only the amount, so every other property
 * is rebuilt by its getter after it is restored.
 */
package kit.merci.withdraw.data

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.StringResourceWrapper
import foundation.merci.external.util.exts.formatBRL

import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.withdraw.R

class WithdrawCheckoutStrategy(override val amount: Double) :
    CheckoutStrategy(null, amount) {

    override val type: CheckoutStrategyType
        get() = CheckoutStrategyType.WITHDRAW

    override val requiresPassword: Boolean
        get() = false

    override val allowedAccountTypes: List<MCIAccountType>
        get() = MCIAccountType.validTypes()

    override val shouldLoadAccounts: Boolean
        get() = false

    override val mainButtonTitle: StringResourceWrapper
        get() = StringResourceWrapper(R.string.mci_withdraw_with_value, listOf(amount.formatBRL()))

    override val shouldShowProcessingUI: Boolean
        get() = false

    override val shouldDismissWhenAccountIsUnique: Boolean
        get() = true

    override val title: StringResourceWrapper
        get() = StringResourceWrapper(R.string.mci_cash_withdraw, emptyList())

    override val subtitle: StringResourceWrapper
        get() = StringResourceWrapper(R.string.mci_cash_withdraw_info, emptyList())

    override val balloonTitle: StringResourceWrapper
        get() = StringResourceWrapper(R.string.mci_balance_for_withdraw, emptyList())

    override val shouldShowValueOnTop: Boolean
        get() = true

    override val shouldTrackAnalytics: Boolean
        get() = false

    /**
     * Accounts with no product, or with no allowWithdraw value, are treated as not allowed.
     */
    override val accountFilter: ((account: MCICustomerAccount) -> Boolean)
        get() = filter@{ account ->
            return@filter account.product?.allowWithdraw ?: false
        }

    override fun getAvailableLimit(account: MCICustomerAccount): Double {
        return account.getWithdrawAvailableLimit()
    }

    override fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean {
        // Missing balance, limits or withdrawal data yields false, which hides the details.
        return account.balance?.limits?.withdrawal?.showDetails ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the amount is written, and createFromParcel reads back exactly one double. Any new
        // persisted field must be added to both, in the same order.
        parcel.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawCheckoutStrategy> {
        override fun createFromParcel(parcel: Parcel): WithdrawCheckoutStrategy {
            return WithdrawCheckoutStrategy(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<WithdrawCheckoutStrategy?> {
            return arrayOfNulls(size)
        }
    }
}
