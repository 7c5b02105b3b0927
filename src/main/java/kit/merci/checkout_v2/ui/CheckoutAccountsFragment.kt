/*
 * Shows the checkout as a bottom sheet with the customer's accounts in a horizontal,
 * one-card-per-page carousel, and runs the payment through CheckoutViewModel. The strategy from
 * the navigation arguments supplies the texts, the accounts, the limit checks and how to finish or
 * cancel the activity. Each scroll re-reads the snapped page, which redraws the balloon and the
 * pay button state. Tapping pay may first go through biometry or a password sheet before the view
 * model is called. LiveData for the payment and the wallet sync then drive the loading,
 * processing, success and error views, and error sheets report back through onActivityResult using
 * request codes.
 */
package kit.merci.checkout_v2.ui

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.external.Foundation
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.arch.viewmodel.ViewState.Status
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIPaymentResult
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.di.CheckoutConfig
import foundation.merci.external.helper.BiometricHelper
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.common.FoundationWebActivity
import foundation.merci.external.ui.decoration.AccountsDecorator
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.disableDrag
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.ui.validation.PasswordBottomSheet
import kit.merci.checkout_v2.R
import kit.merci.checkout_v2.databinding.MciFragmentCheckoutAccountsV2Binding
import kit.merci.checkout_v2.viewodel.CheckoutViewModel
import kit.merci.checkout_v2.viewodel.CheckoutViewModelFactory
import kit.merci.wallet.service.data.sync.WalletSyncManager
import org.jetbrains.anko.dip
import java.util.concurrent.TimeUnit

/**
 * Serves as the adapter's delegate, so card taps reach onAccountSelected and the adapter can read
 * the current selection through selectedAccount.
 */
internal class CheckoutAccountsFragment : BottomSheetDialogFragment(), CheckoutAccountsAdapter.Delegate {

    private var binding: MciFragmentCheckoutAccountsV2Binding? = null
    private var snapHelper: PagerSnapHelper? = null

    private val args by navArgs<CheckoutAccountsFragmentArgs>()
    /**
     * Starts at -1 so that the first snapped position, even 0, counts as a change and triggers a
     * redraw; while it is -1, getOrNull finds no account and the balloon stays hidden.
     */
    private var currentPage = -1

    private val disposables = CompositeDisposable()
    private val viewModel by viewModels<CheckoutViewModel> { CheckoutViewModelFactory(requireActivity().application) }
    /**
     * Takes the first CheckoutConfig among the registered module configs, or null when there is
     * none; a null config never skips the password step by itself.
     */
    private val config by lazy { Foundation.moduleConfigs.firstOrNull { it is CheckoutConfig } as? CheckoutConfig }

    /**
     * Fires on every scroll step, but updateCurrentPage only redraws when the snapped position
     * actually differs.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateCurrentPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, foundation.merci.R.style.MCI_BottomSheetDialogTheme)
        // Runs once per fragment instance, before any view exists, so the view model knows the
        // strategy before observers attach.
        viewModel.init(args.strategy)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeData uses viewLifecycleOwner, so it must run after the view has been created,
        // which onActivityCreated guarantees.
        observeData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MciFragmentCheckoutAccountsV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Disables dragging on the dialog, so the sheet cannot be swiped shut.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also { disableDrag(it) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding makes later callbacks see null and skip their view work instead of
        // touching a destroyed view.
        binding = null

        // clear() disposes a pending delayed dismiss but leaves the composite usable if the view
        // is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configUI()
        expand()
    }

    /**
     * Both error sheets are shown with this fragment as their target; when either returns, the
     * checkout is cancelled through the strategy, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAYMENT_ERROR_REQUEST_CODE, LOAD_ACCOUNTS_ERROR_REQUEST_CODE -> onSevereError()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * An account without enough limit never reaches the view model, so the previous selection
     * stays in place and the user only sees an insufficient-balance sheet.
     */
    override fun onAccountSelected(account: MCICustomerAccount) {
        if (args.strategy.accountHasLimit(account)) {
            viewModel.onAccountSelected(account)
            configDynamicViews()
        } else {
            DefaultBottomSheet.Builder(requireContext())
                .withTitle(R.string.ops)
                .withText(R.string.insufficient_balance_info)
                .withPrimaryButtonTitle(R.string.button_ok)
                .build()?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
        }
    }

    override val selectedAccount get() = viewModel.selectedAccount

    private fun configUI() {
        binding?.also { binding ->
            with(args.strategy) {
                binding.payButton.setOnClickListener { requestPasswordIfNeeded() }
                binding.closeButton.setOnClickListener { activity?.finish() }
                binding.balloonComponent.getButton().setOnClickListener {
                    viewModel.accountLimitsSupportUrl?.also {
                        FoundationWebActivity.start(
                            requireActivity(),
                            R.string.know_more,
                            it,
                            false
                        )
                    }
                }

                // The strategy's text descriptors carry a resource id plus format arguments, which
                // are spread into getString.
                binding.titleTextView.text = getString(title.stringResourceId, *title.args.toTypedArray())
                binding.subtitleTextView.text = getString(subtitle.stringResourceId, *subtitle.args.toTypedArray())
                binding.payButton.text = getString(mainButtonTitle.stringResourceId, *mainButtonTitle.args.toTypedArray())

                when (shouldShowValueOnTop) {
                    true -> binding.valueTextView.apply {
                        makeVisible()
                        text = formattedAmount
                    }
                    false -> binding.valueTextView.makeInvisible()
                }
            }
        }

        configAccountsUI()
    }

    private fun configAccountsUI() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // On the first view snapHelper is still null at this point, so this call changes nothing.
        updateCurrentPage()

        binding?.recyclerView?.also { recycler ->
            val context = requireActivity()
            // The 48dp side margin and the screen width together size each card; the recycler's
            // minimum height is taken from those card dimensions.
            val sideMargin = context.dip(48)
            val screenSize = Point().also { context.windowManager.defaultDisplay.getSize(it) }

            (recycler.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMinHeight =
                AccountViewHolder.getDimensions(screenSize.x, sideMargin).height

            recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recycler.addItemDecoration(
                AccountsDecorator(
                    context,
                    object : AccountsDecorator.Delegate {
                        // The decorator reads currentPage live through this delegate instead of
                        // keeping its own copy.
                        override val currentPage get() = this@CheckoutAccountsFragment.currentPage
                    }
                )
            )
            // Snaps to exactly one card per fling; updateCurrentPage relies on this helper's snap
            // view to know which card is showing.
            snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(recycler) }

            recycler.adapter = CheckoutAccountsAdapter(args.strategy, this, screenSize.x, sideMargin)
            recycler.addOnScrollListener(scrollListener)
        }
    }

    private fun configDynamicViews() {
        binding?.also { binding ->
            with(args.strategy) {
                // The pay button tracks whether any account is selected, not whether the visible
                // card is the selected one.
                binding.payButton.isEnabled = viewModel.selectedAccount != null
                binding.balloonComponent.apply {
                    // The balloon appears only when the visible page holds the account the view
                    // model has selected.
                    makeVisibleOrInvisible { viewModel.isSelectedAccountIndex(args.strategy, currentPage) }
                    // With currentPage at -1 or beyond the list, no account is found and the
                    // balloon is hidden.
                    args.strategy.accounts.getOrNull(currentPage)?.also { account ->
                        if (accountHasLimit(account)) {
                            setTitle(getString(balloonTitle.stringResourceId, *balloonTitle.args.toTypedArray()))
                            setSubtitle(getFormattedAvailableLimit(account, binding.root.resources))
                            notDanger()
                        } else {
                            setTitle(R.string.insufficient_balance)
                            setSubtitle(formattedAmount)
                            danger()
                        }

                        makeVisibleOrInvisible { shouldShowBalanceDetails(account) }
                    } ?: makeInvisible()
                }
            }
        }
    }

    /**
     * Maps the snapped view to its adapter position and stores it only if it changed; for example,
     * snapping from card 0 to card 2 sets currentPage to 2 and redraws once.
     */
    private fun updateCurrentPage() {
        snapHelper?.also { helper ->
            binding?.recyclerView?.also { recycler ->
                recycler.layoutManager?.also { layoutManager ->
                    helper.findSnapView(recycler.layoutManager)
                        ?.let { view -> layoutManager.getPosition(view) }
                        ?.takeUnless { position -> position == currentPage }
                        ?.also {
                            currentPage = it
                            configDynamicViews()
                        }
                }
            }
        }
    }

    /**
     * Hides every primary control so that only the processing group is left during the animated
     * transition.
     */
    private fun hidePrimaryViews() = binding?.also { binding ->
        binding.balloonComponent.hide()
        binding.closeButton.hide()
        binding.payButton.hide()
        binding.recyclerView.hide()
        binding.subtitleTextView.hide()
        binding.line.hide()
        binding.valueTextView.hide()
        binding.titleTextView.hide()
        binding.closeButton.hide()
        binding.primaryProgressBar.hide()
        binding.primaryProgressBarBackgroundView.hide()
    }

    private fun requestPasswordIfNeeded() = when {
        // The password is skipped when the strategy does not need it or a CheckoutConfig
        // explicitly turns it off; a missing config leaves the strategy's choice in force.
        !args.strategy.requiresPassword || config?.requiresPassword == false -> processPayment()
        else -> BiometricHelper.requestBiometry(
            this,
            object : BiometricHelper.BiometryDelegate {
                // Cancelling biometry does nothing further, so the sheet stays open and the user
                // can tap pay again.
                override fun onCancel() {
                    super.onCancel()
                }

                // When biometry fails, the user falls back to the password sheet.
                override fun onError() {
                    PasswordBottomSheet(object : PasswordBottomSheet.Delegate {
                        override fun onDismiss(success: Boolean) {
                            // isAdded guards against paying after this fragment has been removed
                            // while the password sheet was open.
                            if (isAdded && success) processPayment()
                        }
                    }).show(parentFragmentManager, "PASSWORD_BOTTOM_SHEET")
                }

                override fun onSuccess() {
                    processPayment()
                }
            },
            getString(R.string.confirm_payment),
            getString(R.string.fingerprint_explanation),
            getString(R.string.swap_to_pwd_auth)
        )
    }

    internal fun processPayment() {
        // Blocks back presses and outside taps from dismissing the sheet while the payment runs.
        isCancelable = false
        viewModel.processPayment(args.strategy)
    }

    /**
     * Waits two seconds so the success group can be seen before finishing; since the subscription
     * sits in disposables, destroying the view cancels the finish.
     */
    private fun dismissDelayed(result: MCIPaymentResult) {
        Completable.complete()
            .delay(2, TimeUnit.SECONDS)
            .mainThread()
            .subscribe({ dismiss(result) }, { MerciLogger.debug(exception = it) })
            .addToComposite(disposables)
    }

    private fun dismiss(result: MCIPaymentResult) {
        // If the fragment is already detached from its activity, nothing is finished.
        activity?.also { args.strategy.finish(it, result) }
    }

    private fun observeData() = with(viewModel) {
        paymentData.observe(viewLifecycleOwner) {
            when (it.status) {
                // Without the processing UI, this status changes nothing on screen.
                Status.PROCESSING -> if (args.strategy.shouldShowProcessingUI) {
                    binding?.also { binding ->
                        TransitionManager.beginDelayedTransition(binding.constraintLayout)
                        hidePrimaryViews()
                        binding.processingGroup.show()
                    }
                }
                Status.SUCCESS -> if (args.strategy.shouldShowProcessingUI) {
                    binding?.also { binding ->
                        TransitionManager.beginDelayedTransition(binding.constraintLayout)
                        binding.processingGroup.hide()
                        binding.successGroup.show()
                    }
                    // Assumes a successful payment state always carries an MCIPaymentResult in
                    // data.
                    dismissDelayed(it.data as MCIPaymentResult)
                } else {
                    dismiss(it.data as MCIPaymentResult)
                }
                // Unauthorized errors are neither shown nor escalated here. For other errors, if
                // no sheet could be shown the checkout is cancelled at once; otherwise
                // cancellation waits for the sheet to return through onActivityResult.
                Status.ERROR -> it.error?.also { error ->
                    if (MerciHttpException.getErrorType(error) != MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED
                        && error.showError(PAYMENT_ERROR_REQUEST_CODE).not()
                    ) {
                        onSevereError()
                    }
                }
                else -> {
                }
            }
        }

        // Each wallet cache update makes the carousel reload, so balances and limits stay current.
        WalletSyncManager.cacheData.observe(viewLifecycleOwner) {
            (binding?.recyclerView?.adapter as? CheckoutAccountsAdapter)?.reload()
        }

        // Because of short-circuiting, hasAccounts is only asked when loadAccountsIfNeeded returns
        // false.
        if (args.strategy.loadAccountsIfNeeded(this@CheckoutAccountsFragment) || args.strategy.hasAccounts().not()) {
            WalletSyncManager.syncState.observe(viewLifecycleOwner, remoteAccountsObserver)
        }
    }

    /**
     * Lazy, so the same instance is registered and later removed. It detaches itself after the
     * first success, but stays attached after an error.
     */
    private val remoteAccountsObserver: Observer<ViewState<List<MCICustomerAccount>>> by lazy {
        Observer<ViewState<List<MCICustomerAccount>>> {
            when (it.status) {
                Status.LOADING -> binding?.loadingGroup?.show()
                Status.SUCCESS -> {
                    binding?.loadingGroup?.hide()
                    WalletSyncManager.syncState.removeObserver(remoteAccountsObserver)
                }
                Status.ERROR -> {
                    binding?.loadingGroup?.hide()
                    it.error.showError(LOAD_ACCOUNTS_ERROR_REQUEST_CODE)
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns true only if an error sheet was built and shown; a null error returns false without
     * touching the views.
     */
    private fun Throwable?.showError(errorRequestCode: Int): Boolean {
        if (this == null) return false

        // For payment errors the processing overlay is hidden first, so the error sheet is not
        // drawn over it.
        if (errorRequestCode == PAYMENT_ERROR_REQUEST_CODE) {
            binding?.also { binding ->
                binding.processingGroup.hide()
                binding.whiteView.hide()
            }
        }

        // show returns Unit, which let maps to true; if build returns null, the chain falls
        // through to false.
        return DefaultBottomSheet.Builder(requireContext())
            .withErrorMessage(ErrorMessage.buildErrorMessage(requireContext(), this))
            .build()
            ?.also { it.setTargetFragment(this@CheckoutAccountsFragment, errorRequestCode) }
            ?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
            ?.let { true } ?: false
    }

    /**
     * Cancellation goes entirely through the strategy, which receives the hosting activity.
     */
    private fun onSevereError() {
        args.strategy.cancel(requireActivity())
    }

    companion object {
        /**
         * The two codes tell the two error sheets apart, although onActivityResult handles both
         * the same way.
         */
        private const val PAYMENT_ERROR_REQUEST_CODE = 1
        private const val LOAD_ACCOUNTS_ERROR_REQUEST_CODE = 2
    }
}
