/*
 * Lists phone-recharge merchants for a category in a grid under a collapsing banner, and drives
 * the recharge flow. The flow runs from merchant choice to phone number entry, then a confirmation
 * dialog, a device location lookup, transaction creation, amount selection, checkout and finally a
 * summary screen. Steps hand off through LiveData on PhoneRechargeV2ViewModel (observed in
 * observeData), through fragment result listeners for the number and amount screens, and through
 * two activity result launchers. Screen state is kept in a few mutable fields: the collapse state,
 * the description expansion, the pending history request and the confirmed phone data. Both
 * bindings exist only between onCreateView and onDestroyView, so every view access goes through
 * safe calls.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.session.AuthEventBus
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.changeStatusIconsColor
import foundation.merci.external.util.exts.formatPhoneNumber
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.exts.transparentStatusBarColor
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.databinding.MciFragmentPhoneRechargeBinding
import kit.merci.marketplace.databinding.MciToolbarVoucherHome2Binding
import kit.merci.marketplace.v2.ui.adapter.PhoneRechargeMerchantsAdapter
import kit.merci.marketplace.v2.viewmodel.MarketPlaceAuthViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory
import kit.merci.marketplace.v2.viewmodel.MerchantAnalyticsViewModel
import kit.merci.marketplace.v2.viewmodel.PhoneRechargeV2ViewModel
import org.jetbrains.anko.alert
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Acts as the merchant adapter's delegate, so tapping a grid item calls onMerchantSelected.
 */
class PhoneRechargeFragment : Fragment(), PhoneRechargeMerchantsAdapter.Delegate {

    ////////////////////
    // LIFECYCLE VARS
    ////////////////////

    private var descriptionIsExpanded = false
    /**
     * Set by the app bar offset listener once the bar is scrolled at least 65% of its range;
     * configTopViews reads it to pick the title visibility, status icon mode and tint.
     */
    private var appBarLayoutIsCollapsed = false
    /**
     * Set when history is requested without a logged customer; the authData observer checks it
     * after AUTH_SUCCESS to finish that navigation.
     */
    private var openHistoryOnResume = false
    /**
     * Filled from the phone number screen's result; onLocationLoaded returns early while it is
     * null.
     */
    private var phoneData: PhoneNumberFragmentResult? = null
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so any callback running while no view
     * exists finds null and skips its UI work.
     */
    private var mainBinding: MciFragmentPhoneRechargeBinding? = null
    private var toolbarBinding: MciToolbarVoucherHome2Binding? = null

    ////////////////////
    // ACTION BAR TINTS
    ////////////////////

    private val actionTintColor by lazy {
        // Lazy so that resources are read only on first use, after the fragment is attached; this
        // tint is applied while the app bar is collapsed.
        ResourcesCompat.getColor(resources, R.color.actionBarTintColor, null)
    }

    private val actionCoverTintColor by lazy {
        // Tint applied while the app bar is expanded over the banner.
        ResourcesCompat.getColor(resources, R.color.mciActionBarCoverTintColor, null)
    }

    ////////////////////
    // VIEWMODELS
    ////////////////////

    private val args by navArgs<PhoneRechargeFragmentArgs>()

    /**
     * Koin-provided view model, built with the parameters returned by deviceLocationParameters.
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel(
        parameters = { deviceLocationParameters() }
    )

    /**
     * Fragment-scoped, so it lives as long as this fragment instance, across view recreation.
     */
    private val phoneRechargeViewModel: PhoneRechargeV2ViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }

    private val authViewModel: MarketPlaceAuthViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }

    /**
     * Activity-scoped, so other fragments of the same activity share this instance.
     */
    private val analyticsViewModel: MerchantAnalyticsViewModel by activityViewModels{
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }

    ////////////////////
    // ACTIVITY RESULT API
    ////////////////////

    private val checkoutLauncher = registerForActivityResult(CheckoutContract<MCIVoucherTransaction>()) {
        // A null checkout result is ignored; a transaction opens the summary screen.
        it?.let { navigateToSummary(it) }
    }

    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // If permission is granted, getLocation runs again and can now read the location; if it is
        // denied, the flow still continues with a null location.
        if (it) getLocation()
        else onLocationLoaded(null)
    }

    ////////////////////
    // ANDROID LIFECYCLE
    ////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultListeners()
        // Runs once per fragment instance, not on every view recreation, so an argument merchant
        // is handed to the view model only once.
        args.merchant?.let { phoneRechargeViewModel.postDelayed(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MciFragmentPhoneRechargeBinding.inflate(inflater, container, false).also {
            mainBinding = it
            // The toolbar is an included layout, so its binding is bound to the view found by id
            // inside the main root.
            toolbarBinding = MciToolbarVoucherHome2Binding.bind(it.root.findViewById(R.id.appToolbar))
            // Must come after mainBinding is assigned, because configStaticUI and its helpers work
            // only through mainBinding?.let.
            configStaticUI()
        }.root
    }

    override fun onDestroyView() {
        mainBinding = null
        toolbarBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        activity?.transparentStatusBarColor()
        // Re-applies status bar icons and tints for the current collapse state each time the
        // fragment becomes visible again.
        configTopViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeData uses viewLifecycleOwner, which exists only once the view has been created;
        // onActivityCreated runs after onCreateView.
        observeData()
    }

    override fun onMerchantSelected(merchant: MCIMerchant) {
        phoneRechargeViewModel.setMerchant(merchant)
        analyticsViewModel.onSelectedMerchantChanged(merchant)
    }

    ////////////////////
    // EVENT HANDLERS IMPLEMENTATIONS
    ///////////////////


    private fun recyclerLayoutListener(
        binding: MciFragmentPhoneRechargeBinding
    ) =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - top
            // Acts only when the root's height changes; the grid then gets 6 columns in landscape
            // and 3 otherwise.
            val previousHeight = oldBottom - oldTop
            if (height != previousHeight) {
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.recyclerView.layoutManager = GridLayoutManager(activity, 6)
                } else {
                    binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
                }
            }
        }

    private fun descriptionLayoutChangeListener(
        binding: MciFragmentPhoneRechargeBinding
    ) =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            val height = bottom - top
            // Reacts only to height changes of the description view, re-checking whether the text
            // fits in its current lines.
            val previousHeight = oldBottom - oldTop

            if (height != previousHeight) {

                val textFits = binding.descTextView.textFits()

                // Text that fits gets an end ellipsis and no expand button; invisible rather than
                // gone keeps the button's space in the layout.
                if (textFits) {
                    binding.descTextView.ellipsize = TextUtils.TruncateAt.END
                    binding.expandTextButton.makeInvisible()
                } else {
                    binding.expandTextButton.makeVisible()
                }
            }
        }



    ////////////////////
    // METHOD HANDLERS
    ////////////////////

    private fun getLocation() {
        // launchWhenStarted suspends this block while the fragment is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {

            mainBinding?.progressView?.show()

            val result = deviceLocationViewModel.getLocation()

            val loading = { mainBinding?.progressView?.show() }

            if (result is MCIResult.Success) {
                // PermissionNeeded asks for the permission of the current location mode; the
                // launcher's callback then calls back into getLocation or onLocationLoaded.
                when (val location = result.value) {
                    is MCILocationResult.PermissionNeeded -> locationPermissionLauncher
                        .launch(deviceLocationViewModel.mode.permission)
                    is MCILocationResult.Success -> onLocationLoaded(location.location)
                    else -> Unit
                }
            } else if (result is MCIResult.Failure) {
                result.error
                // A failed lookup does not stop the recharge; the transaction is created without a
                // location.
                onLocationLoaded(null)
            } else if (result is MCIResult.Loading) {
                loading()
            }
        }
    }

    private fun onLocationLoaded(location: Location?) {
        // Without confirmed phone data there is nothing to create, so the call does nothing.
        phoneData ?: return
        // The request body combines the merchant and phone number chosen earlier with a location
        // that may be null.
        phoneRechargeViewModel.postCreate(
            phoneRechargeViewModel.buildCreateTransactionBody(
                phoneData!!.merchant,
                phoneData!!.phoneNumber,
                location
            )
        )
    }

    ////////////////////
    // VIEWS CONFIGURATION
    ////////////////////

    private fun configStaticUI() {
        mainBinding?.let {
            it.historyButton.setOnClickListener { navigateToHistory() }
            it.descTextView.setOnClickListener { toggleDescriptionText() }
            it.compressTextButton.setOnClickListener { toggleDescriptionText() }

            it.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                val totalScrollRange = it.appBarLayout.totalScrollRange
                // The ratio is float division; for example, a range of 200 with offset -130 gives
                // 0.65, which counts as collapsed, while -120 gives 0.6, which counts as expanded.
                val res = (abs(verticalOffset).toFloat() / totalScrollRange) >= 0.65

                // Reconfigures only when the 0.65 threshold is crossed, not on every scroll frame.
                if (res != appBarLayoutIsCollapsed) {
                    appBarLayoutIsCollapsed = res
                    configTopViews()
                }
            }

            configToolbar()

            configTopViews()
            configRecyclerView()
            configCategoryUI()
        }
    }

    private fun configToolbar() {
        // Does nothing if the toolbar binding is absent.
        val toolbar = toolbarBinding?.storeToolbar ?: return

        toolbarBinding?.toolbarTitle?.setText(R.string.phone_recharge)

        toolbar.setNavigationIcon(R.drawable.ic_mci_back)
        // Back finishes the whole activity instead of popping the navigation stack.
        toolbar.setNavigationOnClickListener { activity?.finish() }
    }

    private fun configTopViews() {

        toolbarBinding?.let {

            if (appBarLayoutIsCollapsed) {
                it.toolbarTitle.show()
                activity?.changeStatusIconsColor(true)


            } else {
                it.toolbarTitle.hide()
                activity?.changeStatusIconsColor(false)
            }

            val tintColor =
                if (appBarLayoutIsCollapsed) actionTintColor else actionCoverTintColor

            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same icon resource.
            it.storeToolbar.navigationIcon?.mutate()?.setTint(tintColor)

            // Menu icons get the same tint as the navigation icon so that the whole toolbar
            // switches together.
            it.storeToolbar.menu?.let { menu ->
                for (item in menu) {
                    item.icon?.mutate()?.setTint(tintColor)
                }
            }
        }
    }

    private fun configRecyclerView() {
        mainBinding?.let {
            // Starts with 3 columns; the root layout listener switches to 6 in landscape.
            it.recyclerView.layoutManager = GridLayoutManager(activity, 3)
            it.recyclerView.adapter = PhoneRechargeMerchantsAdapter(phoneRechargeViewModel.getMerchants(args.category), this)

            // The listener is attached to the root, so column count is re-evaluated whenever the
            // root's height changes.
            it.root.addOnLayoutChangeListener(recyclerLayoutListener(it))
        }
    }

    private fun configCategoryUI() {
        val category = args.category
        mainBinding?.let {
            // The banner loads from the category's bannerUrl; a null category passes null to
            // Glide.
            Glide.with(it.bannerImageView).load(category?.bannerUrl).into(it.bannerImageView)

            val buff = "…     ${getString(R.string.more)}"
            val span = SpannableString(buff)
            // Everything after the leading "…" is colored with value 0, which is fully transparent
            // in ARGB. Only the ellipsis character shows, while the spaces and the word still take
            // up width.
            span.setSpan(ForegroundColorSpan(0), 1, buff.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            it.descTextView.ellipsis = span

            it.descTextView.text = category?.description

            // From now on the expand button's visibility follows the description's measured fit.
            it.descTextView.addOnLayoutChangeListener(descriptionLayoutChangeListener(it))
        }
    }

    private fun toggleDescriptionText() {

        mainBinding?.let { binding ->

            if (binding.descTextView.text == null) return

            // Collapsed text that already fits has nothing to expand, so taps are ignored.
            if (!descriptionIsExpanded && binding.descTextView.textFits()) return

            descriptionIsExpanded = !descriptionIsExpanded

            // Expanded means unlimited lines and only the compress button; collapsed returns to 3
            // lines with an end ellipsis and only the expand button.
            if (descriptionIsExpanded) {

                binding.descTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.descTextView.maxLines = Integer.MAX_VALUE

                binding.compressTextButton.makeVisible()
                binding.expandTextButton.makeInvisible()

            } else {

                binding.descTextView.ellipsize = TextUtils.TruncateAt.END
                binding.descTextView.maxLines = 3

                binding.compressTextButton.makeGone()
                binding.expandTextButton.makeVisible()
            }
        }
    }

    ////////////////////
    // DATA OBSERVERS
    ////////////////////

    private fun observeData() {
        // Each merchantData emission opens phone number entry for that merchant.
        phoneRechargeViewModel.merchantData.observe(viewLifecycleOwner) {
            navigateToPhoneNumber(it)
        }

        phoneRechargeViewModel.postingMerchantData.observe(viewLifecycleOwner) {
            // The progress view follows the boolean, becoming invisible rather than gone.
            mainBinding?.progressView?.makeVisibleOrInvisible { it }
        }

        // Tracks the voucher request: a spinner while processing, amount selection on success, and
        // a bottom sheet on error.
        phoneRechargeViewModel.requestVoucherData.observe(viewLifecycleOwner) {
            when (it.status) {
                ViewState.Status.PROCESSING -> mainBinding?.progressView?.show()
                ViewState.Status.SUCCESS -> {
                    mainBinding?.progressView?.hide()
                    navigateToAmountSelection(it.data)
                }
                ViewState.Status.ERROR -> {
                    mainBinding?.progressView?.hide()
                    showError(it.error)
                }
                else -> Unit
            }
        }

        authViewModel.authData.observe(viewLifecycleOwner) {
            // Navigates only when history was requested before logging in, so an unrelated login
            // does not open history.
            if (it == AuthEventBus.AUTH_SUCCESS && openHistoryOnResume) {
                navigateToHistory()
            }
        }

        // Each emission starts checkout for the selected amount.
        phoneRechargeViewModel.selectedAmountData.observe(viewLifecycleOwner) {
            navigateToCheckout()
        }
    }

    ////////////////////
    // RESULT LISTENERS
    ////////////////////

    private fun registerResultListeners() {

        // Registered in onCreate so results reach this instance even while its view is being
        // recreated; the request and bundle keys must match those the other screens set.
        setFragmentResultListener("phoneNumberRequestKey") { _, bundle ->

            // refresh the top views once the layout settles after returning
            mainBinding?.root?.doOnNextLayout { configTopViews() }

            bundle.getParcelable<PhoneNumberFragmentResult>("phoneNumberResult")
                ?.run {
                    // Stores the number before showing the dialog, because confirming leads to
                    // onLocationLoaded, which reads phoneData.
                    phoneData = this
                    showPhoneNumberConfirmationDialog()
                }

        }

        setFragmentResultListener("amountSelectionRequestKey") { _, bundle ->
            bundle.getParcelable<MCIVoucherAmountItem>("amountSelectionResult")?.run {
                // The chosen amount goes to the view model, whose selectedAmountData observer then
                // launches checkout.
                phoneRechargeViewModel.onAmountSelected(this, false)
            }
        }
    }

    ////////////////////
    // NAVIGATION METHODS
    ////////////////////

    private fun navigateToSummary(transaction: MCIVoucherTransaction?) {
        transaction ?: return
        // The summary needs both the transaction and the selected merchant; either one missing
        // stops navigation.
        val merchant = phoneRechargeViewModel.getMerchant() ?: return

        findNavController().navigateSafe(
            R.id.action_phoneRecharge_to_marketPlaceSummary,
            MarketPlaceTransactionSummaryFragmentArgs(merchant, transaction, true).toBundle()
        )
    }

    private fun navigateToHistory() {

        // A logged customer goes straight to transactions filtered to CELLPHONE_RECHARGE;
        // otherwise the request is remembered and authentication is started.
        if (SessionManager.isLoggedCustomer) {

            openHistoryOnResume = false
            PhoneRechargeFragmentDirections
                .actionPhoneRechargeToTransactionsFragment(
                    null,
                    MCIMerchantServiceType.CELLPHONE_RECHARGE
                ).also {
                    findNavController().navigateSafe(it)
                }
        } else {
            openHistoryOnResume = true
            authViewModel.requestAuthentication()
        }
    }

    private fun navigateToCheckout() {
        try {
            // The checkout strategy from the view model launches through checkoutLauncher; any
            // exception while building or dispatching it is logged and shown in the error bottom
            // sheet.
            phoneRechargeViewModel.buildCheckoutStrategy()
                .dispatch(this, checkoutLauncher)
        } catch (e: Exception) {
            MerciLogger.debug(e = e)
            showError(e)
        }
    }

    private fun navigateToPhoneNumber(merchant: MCIMerchant) {
        PhoneRechargeFragmentDirections.actionPhoneRechargeToNumberFragmentV2(merchant).also {
            findNavController().navigateSafe(it)
        }
    }

    private fun navigateToAmountSelection(voucher: MCIVoucher?) {
        // Needs both a voucher and a selected merchant; a SUCCESS state with null data does
        // nothing.
        voucher ?: return
        val merchant = phoneRechargeViewModel.getMerchant() ?: return

        PhoneRechargeFragmentDirections
            .actionPhoneRechargeToAmountSelectionFragment(voucher, merchant).also {
                findNavController().navigateSafe(it)
            }
    }

    ////////////////////
    // UI METHODS
    ////////////////////

    private fun showError(error: Throwable?) {
        // Null errors are ignored; otherwise a bottom sheet shows the error under
        // ERROR_REQUEST_KEY.
        error ?: return
        MCIBottomSheet.show(
            this,
            MCIBottomSheetParams(
                ERROR_REQUEST_KEY,
                error,
                requireContext()
            )
        )
    }

    private fun showPhoneNumberConfirmationDialog() {

        // The dialog needs an attached activity and resources, so a detached fragment skips it.
        if (!isAdded) return

        // The local non-null copy is what the button lambdas capture, so they use the data present
        // when the dialog opened.
        val phoneData = phoneData ?: return

        activity?.apply {
            alert(
                getString(
                    R.string.phone_recharge_confirmation,
                    phoneData.phoneNumber.formatPhoneNumber()
                ), getString(R.string.phone_recharge_confirm)
            ) {

                // Correcting returns to number entry for the same merchant; confirming starts the
                // location lookup that leads to transaction creation.
                negativeButton(R.string.correct_verb) { navigateToPhoneNumber(phoneData.merchant) }
                positiveButton(R.string.confirm) { getLocation() }

            }.show()
        }
    }

    ////////////////////
    // COMPANION
    ////////////////////

    companion object {
        /**
         * Request key passed to the error bottom sheet.
         */
        private const val ERROR_REQUEST_KEY = "phoneRechargeRequestKey"
    }

}
