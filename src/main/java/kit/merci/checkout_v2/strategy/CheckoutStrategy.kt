/*
 * Base class for checkout strategies, which parcel themselves, launch CheckoutActivity through
 * CheckoutContract and are read back there with fromIntent. The activity calls validate, lists
 * accounts from the WalletSyncManager cache filtered by subclass rules, checks limits with
 * getAvailableLimit, and ends with finish or cancel. Those two set the activity result that
 * CheckoutContract parses. Subclasses supply the type, the allowed account types, limits and the
 * other abstract protocol members, and can override the texts and flags.
 */
package kit.merci.checkout_v2.strategy

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIAccountBalanceStatus
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIPaymentResult
import foundation.merci.external.data.model.StringResourceWrapper
import foundation.merci.external.session.SessionManager
import foundation.merci.external.util.exts.formatBRL

import kit.merci.analytics.model.ParamMerchant
import kit.merci.checkout_v2.R
import kit.merci.checkout_v2.model.MCICheckoutCustomInputData
import kit.merci.wallet.service.data.sync.WalletSyncManager

/**
 * Strategy for a checkout.
 * * The purpose of a checkout is to provide a interface where can resolve a payment.
 * On Android would be a activity that can handle a payment completely based on a strategy.
 * */
abstract class CheckoutStrategy(
    open val transactionId: String?,
    open val amount: Double?,
    val merchant: ParamMerchant? = null,
    val contract: String? = null
) : CheckoutStrategyProtocol, Parcelable {
    /**
     * Computed once on first access, so a subclass override of amount is read then, not at
     * construction.
     */
    final override val formattedAmount: String? by lazy { amount.formatBRL() }
    override val shouldShowValueOnTop = true
    override val shouldShowProcessingUI = true
    override val shouldDismissWhenAccountIsUnique = false


    override val title: StringResourceWrapper by lazy {
        StringResourceWrapper(R.string.your_buy, emptyList())
    }

    override val subtitle: StringResourceWrapper by lazy {
        StringResourceWrapper(R.string.select_card, emptyList())
    }

    override val mainButtonTitle: StringResourceWrapper by lazy {
        // A null formatted amount becomes an empty string argument.
        StringResourceWrapper(R.string.pay_with_value, listOf(formattedAmount.orEmpty()))
    }

    override val balloonTitle: StringResourceWrapper by lazy {
        StringResourceWrapper(R.string.balance_for_market_place, emptyList())
    }

    /**
     * Rebuilt on each read from the current wallet cache, and a null cache gives an empty list. An
     * account is kept only if it is active, passes accountFilter and its type is in
     * allowedAccountTypes.
     */
    final override val accounts: List<MCICustomerAccount>
        get() = WalletSyncManager.cacheData.value.orEmpty().filter {
            it.isActive() && accountFilter(it) && allowedAccountTypes.contains(it.type)
        }

    override val customInputData: MCICheckoutCustomInputData?
        get() = null

    final override fun dispatch(caller: ActivityResultCaller, launcher: ActivityResultLauncher<CheckoutStrategy>) {
        // Uses the fragment's activity or the caller itself when it is an Activity. If neither
        // applies, the strategy launches with null options and no slide-in animation.
        val activity = (caller as? Fragment)?.activity ?: caller as? Activity
        launcher.launch(this, activity?.let { activity ->
            ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.mci_anim_slide_in_from_bottom_merci,
                android.R.anim.fade_out
            )
        })
    }

    /**
     * No data intent is set, so CheckoutContract.parseResult returns null for a cancel.
     */
    final override fun cancel(checkoutActivity: FragmentActivity) {
        checkoutActivity.setResult(Activity.RESULT_CANCELED)
        checkoutActivity.finish()
    }

    /**
     * The result goes under EXTRA_RESULT, the key that CheckoutContract.parseResult reads.
     */
    final override fun finish(checkoutActivity: FragmentActivity, result: MCIPaymentResult) {
        checkoutActivity.setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra(EXTRA_RESULT, result) }
        )
        checkoutActivity.finish()
    }

    /**
     * Login is checked before accounts. An empty list gives NoAccount only when sync is not
     * LOADING; while loading it falls through with a null first account to Success. Dismiss needs
     * a subclass opt-in, exactly one account and enough limit.
     */
    internal fun validate(): CheckoutValidation {
        return when {
            !SessionManager.isLoggedCustomer -> {
                Unauthorized
            }

            !hasAccounts() && WalletSyncManager.syncState.value?.status != ViewState.Status.LOADING -> {
                NoAccount
            }

            else -> {
                // A single snapshot is taken because the getter refilters on every read, so size
                // and first element must come from the same list.
                val accounts = accounts
                val account = accounts.firstOrNull()
                when {
                    account == null -> Success

                    accountHasLimit(account) &&
                            shouldDismissWhenAccountIsUnique && accounts.size == 1 -> {
                        Dismiss(MCIAccountResult(account))
                    }

                    else -> Success
                }
            }
        }
    }

    final override fun accountHasLimit(account: MCICustomerAccount): Boolean {
        // A null amount counts as 0.0 and an equal limit passes, so a limit of 50.0 against an
        // amount of 50.0 gives true and 49.9 gives false.
        return getAvailableLimit(account) >= (amount ?: 0.0)
    }

    final override fun accountIsSelectable(account: MCICustomerAccount): Boolean {
        return accountHasLimit(account)
    }

    final override fun getFormattedAvailableLimit(account: MCICustomerAccount, resources: Resources?): String? {
        // An offline balance shows the unavailable text, or null without resources, instead of a
        // formatted figure.
        return if (account.balance?.status == MCIAccountBalanceStatus.OFFLINE) {
            resources?.getString(R.string.mci_unavailable)
        } else {
            getAvailableLimit(account).formatBRL()
        }
    }

    /**
     * Sync is retried only when the strategy needs accounts and the last sync ended in ERROR. True
     * means a sync was started.
     */
    fun loadAccountsIfNeeded(fragment: Fragment): Boolean {
        if (shouldLoadAccounts &&
            WalletSyncManager.syncState.value?.status == ViewState.Status.ERROR
        ) {
            WalletSyncManager.sync(fragment)
            return true
        }
        return false
    }

    fun hasAccounts(): Boolean {
        return accounts.isNotEmpty()
    }

    /**
     * The strategy goes under EXTRA_STRATEGY inside this bundle, which CheckoutContract stores
     * under EXTRA_BUNDLE; fromIntent unwraps both levels.
     */
    fun buildExtras(): Bundle {
        return Bundle().apply {
            putParcelable(EXTRA_STRATEGY, this@CheckoutStrategy)
        }
    }

    companion object {
        const val EXTRA_BUNDLE = "bundle"
        private const val EXTRA_STRATEGY = "strategy"
        const val EXTRA_RESULT = "result"

        /**
         * Returns null when either the bundle or the strategy inside it is absent.
         */
        fun fromIntent(intent: Intent): CheckoutStrategy? {
            return intent.getBundleExtra(EXTRA_BUNDLE)?.getParcelable(EXTRA_STRATEGY)
        }
    }
}
