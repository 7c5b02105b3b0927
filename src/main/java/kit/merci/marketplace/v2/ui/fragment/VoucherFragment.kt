/*
 * Shows a merchant's voucher screen and drives a purchase from it. On creation the fragment asks
 * for the device location, asking for permission when needed, and then posts a create-transaction
 * request through VoucherV2ViewModel. The voucher data that comes back fills a three-column
 * amounts grid. Taps in the grid go through the adapter delegate into the view model, and the
 * selectedAmountData observer either updates the primary button or opens the custom-value screen
 * for range amounts. The primary button routes by service type to checkout or to VAT-number entry,
 * and results from those screens re-enter checkout. A finished checkout opens the summary, and
 * errors appear in a single bottom sheet whose chosen action returns through onActivityResult.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIRequestKey
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.session.AuthEventBus
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.common.FoundationWebActivity
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.changeStatusIconsColor
import foundation.merci.external.util.exts.getParcelable
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setFragmentResultListener
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.exts.transparentStatusBarColor
import foundation.merci.external.util.view.error.ErrorMessage
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.databinding.MciFragmentVoucherV2Binding
import kit.merci.marketplace.databinding.MciToolbarVoucherHome2Binding
import kit.merci.marketplace.screens.vouchers.MerchantStoresActivity
import kit.merci.marketplace.ui.AmountsGridDecorator
import kit.merci.marketplace.utils.extensions.getPayButtonText
import kit.merci.marketplace.utils.extensions.getSelectText
import kit.merci.marketplace.v2.ui.adapter.SelectedAmountPayload
import kit.merci.marketplace.v2.ui.adapter.ValuesPayload
import kit.merci.marketplace.v2.ui.adapter.VoucherPayload
import kit.merci.marketplace.v2.ui.adapter.VoucherValuesV2Adapter
import kit.merci.marketplace.v2.viewmodel.MarketPlaceAuthViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory
import kit.merci.marketplace.v2.viewmodel.VoucherV2ViewModel
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Implements the adapter's Delegate so grid taps reach onVoucherAmountItemSelected.
 */
class VoucherFragment : Fragment(), VoucherValuesV2Adapter.Delegate {

    companion object {
        /**
         * showError looks up this tag so that at most one error sheet is on screen at a time.
         */
        private const val ERROR_BOTTOM_SHEET_TAG = "ErrorBottomSheet"
        /**
         * Given to setTargetFragment for the error sheet; onActivityResult uses it to separate
         * sheet results from any other request code.
         */
        private const val ERROR_REQUEST_CODE = 6
    }

    private val args: VoucherFragmentArgs by navArgs()
    /**
     * Created through Koin with parameters supplied by deviceLocationParameters().
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel {
        deviceLocationParameters()
    }
    /**
     * Scoped to this fragment and built by the same factory as authViewModel.
     */
    private val voucherViewModel: VoucherV2ViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }
    private val authViewModel: MarketPlaceAuthViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }
    /**
     * Both bindings exist only between onCreateView and onDestroyView, so callbacks that can run
     * outside that window null-check them.
     */
    private var mainBinding: MciFragmentVoucherV2Binding? = null
    private var toolbarBinding: MciToolbarVoucherHome2Binding? = null
    /**
     * Flipped by toggleDescriptionText; false means the description is clamped to three lines.
     */
    private var descriptionIsExpanded = false
    /**
     * Written only by the app bar offset listener and read by configTopViews to choose title
     * visibility and icon tint.
     */
    private var appBarLayoutIsCollapsed = false
    /**
     * Set when history is requested while logged out, so the auth observer can resume that
     * navigation after login succeeds.
     */
    private var openHistoryOnResume = false

    /**
     * Lazy so the view model is not touched before the fragment is attached; the voucher it holds
     * is replaced when voucher data arrives.
     */
    private val gridSpanSizeLookup by lazy {
        GridSpanSizeLookup(voucherViewModel.voucher)
    }

    /**
     * Lazy for the same reason as gridSpanSizeLookup; its voucher is swapped in the SUCCESS branch
     * of observeData.
     */
    private val gridDecorator by lazy {
        AmountsGridDecorator(requireContext(), voucherViewModel.voucher)
    }

    /**
     * Tint for toolbar icons while the app bar is collapsed.
     */
    private val actionTintColor by lazy {
        ResourcesCompat.getColor(resources, R.color.actionBarTintColor, null)
    }

    /**
     * Tint for toolbar icons while the app bar is expanded over the banner.
     */
    private val actionCoverTintColor by lazy {
        ResourcesCompat.getColor(resources, R.color.mciActionBarCoverTintColor, null)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; a null transaction is ignored.
     */
    private val checkoutLauncher =
        registerForActivityResult(CheckoutContract<MCIVoucherTransaction>()) { scheduledTransaction ->
            if (scheduledTransaction != null) navigateToSummary(scheduledTransaction)
        }

    /**
     * A denied permission still continues with a null location, so the transaction is created
     * without one. A granted permission re-enters getLocation.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        if (isPermissionGranted) getLocation() else onLocationLoaded(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment result listeners are registered here, once per fragment instance rather than
        // once per view.
        registerResultListeners()
        // Although called before any view exists, the work inside waits until the lifecycle
        // reaches STARTED because it uses launchWhenStarted.
        getLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mainBinding = MciFragmentVoucherV2Binding.inflate(inflater, container, false)
        // The toolbar is an included layout, bound separately from the view with id appToolbar
        // inside the main root.
        toolbarBinding =
            MciToolbarVoucherHome2Binding.bind(mainBinding!!.root.findViewById(R.id.appToolbar))
        configStaticUI()
        return mainBinding!!.root
    }

    override fun onDestroyView() {
        // Bindings are released before super so nothing holds views past their lifecycle.
        mainBinding = null
        toolbarBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        activity?.transparentStatusBarColor()
        // Reapplies the status icon colour and toolbar tint every time the fragment starts, for
        // example when returning from another screen.
        configTopViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, which is only available once the view has been
        // created.
        observeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results tagged with the error sheet's code are handled here; everything else goes
        // to the default implementation.
        if (requestCode != ERROR_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // A missing ACTION extra ends handling silently. valueOf throws if the string matches no
        // DefaultBottomSheet.Action constant.
        val action = data?.getStringExtra("ACTION") ?: return
        val actionType = DefaultBottomSheet.Action.valueOf(action)
        DefaultBottomSheet.DefaultHandler.handle(actionType, requireActivity())
    }

    /**
     * Runs only while at least STARTED. PermissionNeeded launches the permission request, whose
     * callback either calls back into this method or continues with a null location. Success
     * passes the location on, Failure passes null, and Loading only shows progress. Any other
     * location result does nothing, so no transaction is posted from that run.
     */
    private fun getLocation(): Job = lifecycleScope.launchWhenStarted {
        mainBinding?.progressView?.show()

        when (val locationResult = deviceLocationViewModel.getLocation()) {
            is MCIResult.Success -> {
                when (val value = locationResult.value) {
                    is MCILocationResult.PermissionNeeded -> {
                        locationPermissionLauncher.launch(deviceLocationViewModel.mode.permission)
                    }
                    is MCILocationResult.Success -> {
                        onLocationLoaded(value.location)
                    }
                    else -> {}
                }
            }
            is MCIResult.Failure -> {
                onLocationLoaded(null)
            }
            is MCIResult.Loading -> {
                mainBinding?.progressView?.show()
            }
        }
    }

    /**
     * Every completed location path ends here. The posted request then drives requestVoucherData,
     * which observeData watches.
     */
    private fun onLocationLoaded(location: Location?) {
        val body = voucherViewModel.buildCreateTransactionBody(args.merchant, location)
        voucherViewModel.postCreate(body)
    }

    private fun configStaticUI() {
        // Every step below assumes the main binding exists.
        if (mainBinding == null) return

        listOf(mainBinding!!.historyButton, mainBinding!!.historyButton2).forEach { button ->
            button.setOnClickListener { navigateToHistory() }
        }

        mainBinding!!.primaryButton.setOnClickListener { onPrimaryButtonClick() }
        mainBinding!!.descTextView.setOnClickListener { toggleDescriptionText() }
        mainBinding!!.compressTextButton.setOnClickListener { toggleDescriptionText() }

        // The listener captures this binding locally instead of re-reading the nullable field on
        // each offset change.
        val appBarBinding = mainBinding!!
        mainBinding!!.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val scrollRange: Int =
                    appBarBinding.appBarLayout.totalScrollRange
                // The app bar counts as collapsed once 65% of its scroll range is used
                val collapsePercentage = abs(verticalOffset).toFloat() / scrollRange
                // Example: with a scroll range of 400, an offset of -260 gives 0.65 and counts as
                // collapsed, while -259 gives 0.6475 and does not. A zero range yields NaN at
                // offset 0, which is not collapsed, and Infinity otherwise, which is.
                val isCollapsed = collapsePercentage >= 0.65
                // Views are reconfigured only when the state flips, not on every scroll step.
                if (isCollapsed != appBarLayoutIsCollapsed) {
                    this.appBarLayoutIsCollapsed = isCollapsed
                    configTopViews()
                }
            })

        // The menu is inflated before configTopViews runs so that the menu icons receive the tint
        // as well.
        configToolbar()
        configTopViews()
        configRecyclerView()
        configMerchantUI()
        // Starts from the view model's current selection, which survives when the view is
        // recreated.
        configPrimaryButton(voucherViewModel.selectedAmount)
    }

    private fun configToolbar() {
        // If the toolbar binding is missing, nothing is configured.
        val toolbar = toolbarBinding?.storeToolbar ?: return
        toolbarBinding?.toolbarTitle?.text = args.merchant.name
        toolbar.inflateMenu(R.menu.mci_menu_voucher_home)
        // Every item click is reported as consumed. openUrl skips items whose URL is null.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.optionInfo -> {
                    openUrl(args.merchant.urls?.terms, R.string.terms_and_conditions)
                }
                R.id.optionHelp -> {
                    openUrl(args.merchant.urls?.tutorial, R.string.how_to)
                }
            }
            true
        }

        toolbar.setNavigationIcon(R.drawable.ic_mci_back)
        // Back finishes the whole hosting activity rather than popping the navigation stack.
        toolbar.setNavigationOnClickListener { activity?.finish() }
    }

    private fun configTopViews() {
        // Collapsed shows the title with changeStatusIconsColor(true); expanded hides it and
        // passes false.
        if (toolbarBinding == null) return
        if (appBarLayoutIsCollapsed) {
            toolbarBinding!!.toolbarTitle.show()
            activity?.changeStatusIconsColor(true)
        } else {
            toolbarBinding!!.toolbarTitle.hide()
            activity?.changeStatusIconsColor(false)
        }

        val desiredColor = when (appBarLayoutIsCollapsed) {
            true -> actionTintColor
            false -> actionCoverTintColor
        }

        // mutate() gives each drawable its own state, so tinting these icons does not change other
        // users of the same drawable.
        toolbarBinding!!.storeToolbar.navigationIcon?.mutate()?.setTint(desiredColor)
        toolbarBinding!!.storeToolbar.menu?.iterator()?.forEach { it.icon?.mutate()?.setTint(desiredColor) }
    }

    private fun configRecyclerView() {
        if (mainBinding == null) return
        // A three-column grid; gridSpanSizeLookup decides how many columns each item takes, based
        // on the current voucher.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = gridSpanSizeLookup
        mainBinding!!.recyclerView.layoutManager = layoutManager
        mainBinding!!.recyclerView.addItemDecoration(gridDecorator)
        // The adapter gets this fragment as its delegate plus the current selection and voucher;
        // later changes arrive through reload payloads.
        mainBinding!!.recyclerView.adapter =
            VoucherValuesV2Adapter(this, voucherViewModel.selectedAmount, voucherViewModel.voucher)
    }

    private fun configPrimaryButton(amountItem: MCIVoucherAmountItem?) {
        if (mainBinding == null) return
        // The button is enabled only once an amount is chosen, and its label comes from the
        // merchant's store category.
        mainBinding!!.primaryButton.isEnabled = amountItem != null
        mainBinding!!.primaryButton.text =
            args.merchant.storeCategory.getPayButtonText(resources, amountItem)
    }

    private fun configMerchantUI() {
        val merchant = args.merchant
        if (mainBinding == null) return

        mainBinding!!.merchantTextView.text = merchant.name

        Glide.with(mainBinding!!.iconImageView)
            .load(merchant.urls?.icon)
            .apply(RequestOptions().circleCrop())
            .into(mainBinding!!.iconImageView)

        Glide.with(mainBinding!!.bannerImageView)
            .load(merchant.urls?.banner)
            .into(mainBinding!!.bannerImageView)

        val more = getString(R.string.more)
        // Only index 0, the "…", stays visible. The span from index 1 to the end makes the spaces
        // and the "more" text transparent, so they keep their width in the layout while drawing
        // nothing.
        val ellipsis = "…     $more"
        val spannable = SpannableString(ellipsis)
        spannable.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            1,
            ellipsis.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        mainBinding!!.descTextView.ellipsis = spannable
        mainBinding!!.descTextView.text = merchant.description
        // A new listener is added for each view created, tied to that view's binding.
        mainBinding!!.descTextView.addOnLayoutChangeListener(descriptionLayoutChangeListener(mainBinding!!))

        // Merchants with participating stores swap to the second history button and get a stores
        // button that opens MerchantStoresActivity.
        if (merchant.participatingStores) {
            mainBinding!!.historyButton.hide()
            mainBinding!!.historyButton2.show()
            mainBinding!!.storesButton.show()
            mainBinding!!.storesButton.setOnClickListener {
                MerchantStoresActivity.start(
                    requireActivity(),
                    args.merchant
                )
            }
        }

        val selectText = merchant.storeCategory.getSelectText()
        mainBinding!!.selectValueLabel.setText(selectText)
    }

    /**
     * Fit is re-checked only when the width changes, and the expand button shows when the text
     * does not fit. Height-only layout changes are ignored.
     */
    private fun descriptionLayoutChangeListener(binding: MciFragmentVoucherV2Binding) =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val oldWidth = oldRight - oldLeft
            val newWidth = right - left
            if (oldWidth != newWidth) {
                binding.expandTextButton.isVisible =
                    !binding.descTextView.textFits()
            }
        }

    private fun reloadAdapter(payload: ValuesPayload) {
        // Does nothing if the view is gone or the adapter is not a VoucherValuesV2Adapter.
        val adapter = mainBinding?.recyclerView?.adapter
        if (adapter is VoucherValuesV2Adapter) adapter.reload(payload)
    }

    private fun toggleDescriptionText() {
        mainBinding?.let {
            // Returns when there is no text. It also refuses to expand text that already fits,
            // while collapsing is always allowed.
            it.descTextView.text ?: return
            if (!descriptionIsExpanded && it.descTextView.textFits()) return
            descriptionIsExpanded = !descriptionIsExpanded
            if (descriptionIsExpanded) {
                it.descTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
                // Expanded state removes the line limit and swaps the expand button for the
                // compress button. Collapsed state returns to three lines with an end ellipsis.
                it.descTextView.maxLines = Integer.MAX_VALUE
                it.compressTextButton.makeVisible()
                it.expandTextButton.makeInvisible()
            } else {
                it.descTextView.ellipsize = TextUtils.TruncateAt.END
                it.descTextView.maxLines = 3
                it.compressTextButton.makeGone()
                it.expandTextButton.makeVisible()
            }
        }
    }

    private fun observeData() {
        voucherViewModel.requestVoucherData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ViewState.Status.PROCESSING -> {
                    mainBinding?.progressView?.show()
                }
                ViewState.Status.SUCCESS -> {
                    // The new voucher goes to the span lookup and decorator before the adapter
                    // reloads, so the rebound grid is laid out for it.
                    val voucher = it.data as MCIVoucher
                    mainBinding?.progressView?.hide()

                    gridSpanSizeLookup.voucher = voucher
                    gridDecorator.voucher = voucher

                    val payload = VoucherPayload(voucher)
                    reloadAdapter(payload)
                }
                ViewState.Status.ERROR -> {
                    mainBinding?.progressView?.hide()
                    // showError ignores a null error.
                    showError(it.error)
                }
                else -> {}
            }
        })

        voucherViewModel.selectedAmountData.observe(viewLifecycleOwner, Observer {
            val amount = it.first
            val triggeredByUser = it.second
            val payload = SelectedAmountPayload(amount)
            reloadAdapter(payload)

            // The pair carries the amount and whether a user tap caused it. Only a user-tapped
            // range amount, with the view present, opens the custom-value screen. For example, the
            // same range item set from the SELECT_AMOUNT result arrives with false and only
            // updates the button.
            if (mainBinding == null || amount == null || !amount.isRange || !triggeredByUser) {
                configPrimaryButton(amount)
            } else {
                navigateToCustomValue(amount)
            }
        })

        authViewModel.authData.observe(viewLifecycleOwner, Observer {
            // Ignores every auth event except success, and acts only when a history request was
            // left pending.
            if (it != AuthEventBus.AUTH_SUCCESS || !openHistoryOnResume) return@Observer
            navigateToHistory()
        })
    }

    private fun registerResultListeners() {
        // The amount chosen on the custom-value screen is stored with triggeredByUser false, so
        // the selection observer will not reopen that screen, and checkout then starts.
        setFragmentResultListener(MCIRequestKey.SELECT_AMOUNT) { _, bundle ->
            val item = bundle.getParcelable<MCIVoucherAmountItem>(MCIResultKey.AMOUNT) ?: return@setFragmentResultListener
            voucherViewModel.onAmountSelected(item, false)
            navigateToCheckout()
        }
        // The VAT number is read with the key's name string, stored in the view model, and then
        // checkout starts.
        setFragmentResultListener(MCIRequestKey.VAT_NUMBER) { _, bundle ->
            val vatNumber = bundle.getString(MCIResultKey.VAT_NUMBER.name) ?: return@setFragmentResultListener
            voucherViewModel.onContractInformed(vatNumber)
            navigateToCheckout()
        }
    }

    override fun onVoucherAmountItemSelected(item: MCIVoucherAmountItem) {
        // Grid taps are marked as user-triggered, which lets range items open the custom-value
        // screen.
        voucherViewModel.onAmountSelected(item, true)
    }

    private fun onPrimaryButtonClick() {
        // VOUCHER and UBER go straight to checkout, TV_RECHARGE first collects a VAT number, and
        // every other service type is ignored.
        when (args.merchant.serviceType) {
            MCIMerchantServiceType.VOUCHER,
            MCIMerchantServiceType.UBER -> navigateToCheckout()
            MCIMerchantServiceType.TV_RECHARGE -> navigateToVatNumber()
            else -> return
        }
    }

    private fun navigateToCheckout() {
        // Any exception from building or dispatching the strategy is logged and shown in the error
        // sheet instead of propagating.
        try {
            val strategy = voucherViewModel.buildCheckoutStrategy()
            strategy.dispatch(this, checkoutLauncher)
        } catch (e: Exception) {
            MerciLogger.debug(throwable = e)
            showError(e)
        }
    }

    private fun navigateToVatNumber() = findNavController().navigateSafe(
        VoucherFragmentDirections.actionVoucherToVatNumberFragment(args.merchant)
    )

    private fun navigateToCustomValue(voucherAmountItem: MCIVoucherAmountItem) {
        // Clears the selection before leaving; the chosen value comes back through the
        // SELECT_AMOUNT fragment result.
        voucherViewModel.resetAmountSelected()
        val directions = VoucherFragmentDirections.actionVoucherToCustomValue(
            args.merchant,
            voucherAmountItem
        )
        findNavController().navigateSafe(directions)
    }

    private fun navigateToHistory() {
        // Logged-in users go straight to the transactions screen with the flag cleared. Otherwise
        // the flag is set and authentication is requested, and the authData observer calls back
        // here after success.
        if (SessionManager.isLoggedCustomer) {
            openHistoryOnResume = false
            findNavController().navigateSafe(
                VoucherFragmentDirections.actionVoucherToTransactionsFragment(
                    args.merchant,
                    args.merchant.serviceType
                )
            )
        } else {
            openHistoryOnResume = true
            authViewModel.requestAuthentication()
        }
    }

    private fun navigateToSummary(transaction: MCIVoucherTransaction?) {
        // Guards against a null transaction even though the checkout callback already filters
        // nulls.
        transaction ?: return
        findNavController().navigateSafe(
            R.id.action_voucher_to_marketPlaceSummary,
            MarketPlaceTransactionSummaryFragmentArgs(
                args.merchant,
                transaction,
                true
            ).toBundle()
        )
    }

    private fun openUrl(url: String?, @StringRes title: Int) {
        // A missing URL does nothing; otherwise the page opens in FoundationWebActivity under the
        // given title.
        if (url == null) return
        FoundationWebActivity.start(requireActivity(), title, url, false)
    }

    private fun showError(error: Throwable?) {
        if (error == null) return
        // If a sheet with the same tag is already present, the new error is dropped.
        if (parentFragmentManager.findFragmentByTag(ERROR_BOTTOM_SHEET_TAG) != null) return
        val message = ErrorMessage.buildErrorMessage(requireContext(), error)
        val fragment = DefaultBottomSheet.Builder(requireContext())
            .withErrorMessage(message)
            .build()
        // The builder may return null, in which case nothing is shown; otherwise the sheet reports
        // back to onActivityResult with ERROR_REQUEST_CODE.
        fragment?.setTargetFragment(this, ERROR_REQUEST_CODE)
        fragment?.show(parentFragmentManager, ERROR_BOTTOM_SHEET_TAG)
    }
}
