/*
 * Members every checkout strategy exposes to the checkout screen: display flags and texts, the
 * account list and limit checks, and the dispatch, cancel and finish calls that drive the activity
 * result. CheckoutStrategy implements the shared members as final or overridable defaults. It
 * leaves type, password and analytics flags, allowed account types, shouldLoadAccounts,
 * getAvailableLimit and shouldShowBalanceDetails to concrete strategies.
 */
package kit.merci.checkout_v2.strategy

import android.content.res.Resources

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIPaymentResult
import foundation.merci.external.data.model.StringResourceWrapper

import kit.merci.checkout_v2.model.MCICheckoutCustomInputData

interface CheckoutStrategyProtocol {
    val type: CheckoutStrategyType
    val requiresPassword: Boolean
    val shouldTrackAnalytics: Boolean
    /**
     * CheckoutStrategy.accounts drops any account whose type is not in this list.
     */
    val allowedAccountTypes: List<MCIAccountType>
    /**
     * Gates the sync retry in CheckoutStrategy.loadAccountsIfNeeded.
     */
    val shouldLoadAccounts: Boolean
    val shouldShowValueOnTop: Boolean
    val shouldShowProcessingUI: Boolean
    /**
     * Read by CheckoutStrategy.validate to decide whether a single covering account yields
     * Dismiss.
     */
    val shouldDismissWhenAccountIsUnique: Boolean
    val formattedAmount: String?
    val title: StringResourceWrapper
    val subtitle: StringResourceWrapper
    val mainButtonTitle: StringResourceWrapper
    val balloonTitle: StringResourceWrapper
    val accounts: List<MCICustomerAccount>
    val customInputData: MCICheckoutCustomInputData?
    val accountFilter: (MCICustomerAccount) -> Boolean
        get() = { true }

    fun dispatch(caller: ActivityResultCaller, launcher: ActivityResultLauncher<CheckoutStrategy>)

    fun cancel(checkoutActivity: FragmentActivity)

    fun finish(checkoutActivity: FragmentActivity, result: MCIPaymentResult)

    fun accountHasLimit(account: MCICustomerAccount): Boolean

    fun accountIsSelectable(account: MCICustomerAccount): Boolean

    /**
     * The base for accountHasLimit, accountIsSelectable and the formatted limit text.
     */
    fun getAvailableLimit(account: MCICustomerAccount): Double

    fun getFormattedAvailableLimit(account: MCICustomerAccount, resources: Resources?): String?

    fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean
}
