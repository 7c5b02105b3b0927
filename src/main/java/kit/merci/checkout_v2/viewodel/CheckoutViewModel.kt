/*
 * Drives a checkout screen: it holds the chosen account, turns a CheckoutStrategy into one payment
 * request and publishes the outcome as ViewState through paymentData. init stores the strategy
 * once and may preselect an account. processPayment then needs a selected account, picks a
 * repository call by strategy type, and builds request params from the session customer, the
 * account token and strategy data. Any missing input ends the attempt with an ERROR state and
 * sends no request. Analytics events follow the request's lifecycle, and onCleared reports
 * CANCELED when no request was ever started.
 */
package kit.merci.checkout_v2.viewodel

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIEmptyPaymentResult
import foundation.merci.external.data.model.MCIPaymentResult
import foundation.merci.external.session.SessionManager
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kit.merci.analytics.AnalyticsDispatcher
import kit.merci.analytics.model.MCIAnalyticsStatus
import kit.merci.analytics.model.ParamMerchant
import kit.merci.analytics.model.TransactionEvent
import kit.merci.checkout_v2.model.MCITaxis99CustomInputData
import kit.merci.checkout_v2.network.CheckoutRemoteRepository
import kit.merci.checkout_v2.network.MarketPlacePaymentRequestParams
import kit.merci.checkout_v2.network.QRPaymentRequestParams
import kit.merci.checkout_v2.network.Taxis99PaymentRequestParams
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType

internal class CheckoutViewModel(
    private val repository: CheckoutRemoteRepository,
    private val preferences: FoundationPreferences
) : ViewModel() {
    /**
     * Makes init act once per view model, so a later init call keeps the first strategy and does
     * not reset the user's selection.
     */
    private var initialized: Boolean = false
    /**
     * Set only after every params check has passed and just before the request is subscribed.
     * onCleared reads it to decide whether to report CANCELED, so an attempt rejected for missing
     * input still counts as cancelled.
     */
    private var paymentAttempted: Boolean = false

    /**
     * Changed only through onAccountSelected. processPayment ends with ERROR while this is null.
     */
    var selectedAccount: MCICustomerAccount? = null
        private set

    /**
     * Read only for the CANCELED event in onCleared. processPayment and isSelectedAccountIndex use
     * the strategy passed to them instead.
     */
    private var strategy: CheckoutStrategy? = null

    /**
     * A request emits PROCESSING, then SUCCESS or ERROR. A rejected attempt emits ERROR with no
     * PROCESSING before it.
     */
    val paymentData: SingleLiveEvent<ViewState<MCIPaymentResult>> = SingleLiveEvent()

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun init(strategy: CheckoutStrategy) {
        if (initialized) {
            return
        }
        initialized = true

        this.strategy = strategy

        // A single account with available limit is preselected
        if (strategy.accounts.size != 1) {
            return
        }

        // With exactly one account that has limit, it is selected. With two accounts nothing is
        // preselected, even if only one of them has limit.
        val account = strategy.accounts.first()
        if (!strategy.accountHasLimit(account)) {
            return
        }

        onAccountSelected(account)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends any request still running, so its callbacks no longer write to
        // paymentData after the screen is gone.
        disposables.dispose()
        if (!paymentAttempted) {
            dispatchAnalytics(strategy, MCIAnalyticsStatus.CANCELED)
        }
    }

    fun onAccountSelected(account: MCICustomerAccount) {
        selectedAccount = account
    }

    /**
     * Read once, on first access, from the sync cache. Later cache updates are not seen, and a
     * null read stays null.
     */
    val accountLimitsSupportUrl: String? by lazy {
        FoundationSyncManager.cacheData.value?.support?.accountLimits
    }

    /**
     * Matches by account id, not by reference. An index outside the list gives a null account from
     * getOrNull instead of throwing.
     */
    fun isSelectedAccountIndex(strategy: CheckoutStrategy, index: Int): Boolean {
        val currentAccount = selectedAccount ?: return false
        val account = strategy.accounts.getOrNull(index)

        return account?.id == currentAccount.id
    }

    fun processPayment(strategy: CheckoutStrategy) {
        val account = selectedAccount
        if (account == null) {
            onInvalidPaymentArguments()
            return
        }

        // Used as a value, so the when must cover every CheckoutStrategyType. Each branch either
        // yields a Single or returns after an ERROR has been reported.
        val source: Single<MCIPaymentResult> = when (strategy.type) {
            CheckoutStrategyType.PAY_OUTSOURCE_QR -> {
                val qrTransactionId = strategy.transactionId
                if (qrTransactionId == null) {
                    onInvalidPaymentArguments()
                    return
                }

                val params = buildQRRequestParams(account)
                // A null result means the builder has already reported the ERROR, so the branch
                // only returns.
                if (params == null) {
                    return
                }

                // This call is turned into a Single that emits a new MCIEmptyPaymentResult once it
                // completes.
                repository.requestQRPayment(qrTransactionId, params)
                    .toSingleDefault(MCIEmptyPaymentResult())
            }

            CheckoutStrategyType.VOUCHER -> {
                val base = strategy.transactionId
                if (base == null) {
                    onInvalidPaymentArguments()
                    return
                }
                val params = buildMarketPlaceRequestParams(strategy, account)
                if (params == null) {
                    return
                }

                // The map only widens the result type, so every branch yields
                // Single<MCIPaymentResult>.
                repository.requestVoucherPayment(base, params).map<MCIPaymentResult> { it }
            }

            CheckoutStrategyType.PHONE_RECHARGE -> {
                val base = strategy.transactionId
                if (base == null) {
                    onInvalidPaymentArguments()
                    return
                }
                val params = buildMarketPlaceRequestParams(strategy, account)
                if (params == null) {
                    return
                }

                repository.requestPhoneRechargePayment(base, params).map<MCIPaymentResult> { it }
            }

            CheckoutStrategyType.TV_RECHARGE -> {
                val base = strategy.transactionId
                if (base == null) {
                    onInvalidPaymentArguments()
                    return
                }
                val params = buildMarketPlaceRequestParams(strategy, account)
                if (params == null) {
                    return
                }

                repository.requestTVRechargePayment(base, params).map<MCIPaymentResult> { it }
            }

            CheckoutStrategyType.TAXIS_99 -> {
                val params = buildTaxis99RequestParams(strategy, account)
                if (params == null) {
                    return
                }

                repository.requestTaxisPayment(params).map<MCIPaymentResult> { it }
            }

            // No request is made here. The selected account is wrapped as the result and emitted
            // at once.
            CheckoutStrategyType.PAY_MY_QR, CheckoutStrategyType.WITHDRAW -> Single.just(MCIAccountResult(account))
        }

        // These run only once a source exists, so a rejected attempt neither changes the watch
        // login flag nor marks a payment as attempted.
        preferences.setIsWatchDockLogin(false)
        paymentAttempted = true

        paymentData.value = ViewState(ViewState.Status.PROCESSING)
        // STARTED is sent on subscribe and COMPLETED or FAILED when the request ends. The work is
        // subscribed on the io scheduler and the results are observed on the main thread, where
        // paymentData is set.
        val disposable = source
            .doOnSubscribe { dispatchAnalytics(strategy, MCIAnalyticsStatus.STARTED) }
            .doOnSuccess { dispatchAnalytics(strategy, MCIAnalyticsStatus.COMPLETED) }
            .doOnError { dispatchAnalytics(strategy, MCIAnalyticsStatus.FAILED) }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                paymentData.value = ViewState(ViewState.Status.SUCCESS, it)
            }, {
                paymentData.value = ViewState(ViewState.Status.ERROR, error = it)
                MerciLogger.debug(throwable = it)
            })
        // Keeping the subscription in the composite ties it to this view model, so onCleared can
        // dispose it.
        disposable.addToComposite(disposables)
    }

    /**
     * Every validation failure shares the same exception and message, so an observer cannot tell
     * which input was missing.
     */
    private fun onInvalidPaymentArguments() {
        val error = IllegalArgumentException("Error")
        paymentData.value = ViewState(ViewState.Status.ERROR, error = error)
    }

    private fun getToken(account: MCICustomerAccount): String? {
        // Null when the account has no token or when getPassword returns null. Callers treat both
        // the same way.
        return account.getToken()?.getPassword(preferences)
    }

    private fun buildQRRequestParams(account: MCICustomerAccount): QRPaymentRequestParams? {
        // The session customer is read when the payment is made, not at init, so a session that
        // ends in between fails here.
        val customer = SessionManager.session?.customer ?: run {
            onInvalidPaymentArguments()
            return null
        }
        val token = getToken(account)
        if (token == null) {
            onInvalidPaymentArguments()
            return null
        }

        return QRPaymentRequestParams(customer.cpf, token)
    }

    private fun buildMarketPlaceRequestParams(
        strategy: CheckoutStrategy,
        account: MCICustomerAccount
    ): MarketPlacePaymentRequestParams? {
        val customer = SessionManager.session?.customer ?: run {
            onInvalidPaymentArguments()
            return null
        }
        val token = getToken(account)
        if (token == null) {
            onInvalidPaymentArguments()
            return null
        }
        // Voucher, phone and TV recharges all need a strategy amount. Taxis 99 uses the amount
        // from its custom input instead.
        val amount = strategy.amount ?: run {
            onInvalidPaymentArguments()
            return null
        }

        return MarketPlacePaymentRequestParams(customer.id, customer.cpf, token, amount, strategy.contract)
    }

    private fun buildTaxis99RequestParams(
        strategy: CheckoutStrategy,
        account: MCICustomerAccount
    ): Taxis99PaymentRequestParams? {
        // Checks run in this order: customer, transaction id, token, product id, custom input. The
        // first one missing ends the attempt with ERROR.
        val user = SessionManager.session?.customer ?: run {
            onInvalidPaymentArguments()
            return null
        }

        val transactionId = strategy.transactionId
        if (transactionId == null) {
            onInvalidPaymentArguments()
            return null
        }

        val token = getToken(account)
        if (token == null) {
            onInvalidPaymentArguments()
            return null
        }

        val productId = account.productId
        if (productId == null) {
            onInvalidPaymentArguments()
            return null
        }

        // Custom input of any other type is handled the same way as missing input.
        val taxisInput = strategy.customInputData as? MCITaxis99CustomInputData ?: run {
            onInvalidPaymentArguments()
            return null
        }

        // The account token is sent as token. A missing phone number is sent as an empty string.
        return Taxis99PaymentRequestParams(
            customerId = user.id,
            transactionId = transactionId,
            productId = productId,
            merchantId = taxisInput.merchantId,
            latOrigin = taxisInput.latOrigin,
            lngOrigin = taxisInput.lngOrigin,
            streetOrigin = taxisInput.streetOrigin,
            numberOrigin = taxisInput.numberOrigin,
            referenceOrigin = taxisInput.referenceOrigin,
            latDestination = taxisInput.latDestination,
            lngDestination = taxisInput.lngDestination,
            streetDestination = taxisInput.streetDestination,
            numberDestination = taxisInput.numberDestination,
            referenceDestination = taxisInput.referenceDestination,
            categoryId = taxisInput.categoryId,
            phoneNumber = user.phoneNumber.orEmpty(),
            amount = taxisInput.amount,
            currency = taxisInput.currency,
            cpf = user.cpf,
            token = token,
            location = taxisInput.location
        )
    }

    private fun dispatchAnalytics(strategy: CheckoutStrategy?, status: MCIAnalyticsStatus) {
        // A null strategy means init never ran, as when onCleared comes first, so no event is
        // sent.
        strategy ?: return
        if (!strategy.shouldTrackAnalytics) {
            return
        }

        // A missing merchant is sent as UNKNOWN and a missing amount as 0.0. For example, a
        // strategy with a null amount reports 0.0.
        AnalyticsDispatcher.sendTransactionEvent(
            TransactionEvent(
                merchant = strategy.merchant ?: ParamMerchant.UNKNOWN,
                amount = strategy.amount ?: 0.0,
                status = status
            )
        )
    }
}
