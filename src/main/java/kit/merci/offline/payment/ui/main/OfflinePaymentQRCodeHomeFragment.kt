/*
 * Runs the offline QR payment screen: a customer scans a merchant QR code to pay, or confirms
 * identity and picks an account through checkout to show their own QR code. A scanned code goes to
 * OfflinePaymentViewModel.requestCreatePayment, and the createPaymentState observer shows a
 * processing dialog, then either raises a PIX dynamic-link event, opens
 * OfflinePaymentPurchaseActivity or shows an error sheet whose choice returns through
 * onActivityResult. The device location is requested on creation and passed to the same view
 * model, with a permission prompt that retries once it is granted. The binding exists only between
 * onCreateView and onDestroyView, so view helpers do nothing outside that window.
 */
package kit.merci.offline.payment.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import foundation.merci.external.Foundation
import foundation.merci.external.arch.base.HomeActivity
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIDynamicLinkData
import foundation.merci.external.data.model.MCIDynamicLinkModule
import foundation.merci.external.data.model.MCIDynamicLinkParams
import foundation.merci.external.data.model.MCIDynamicLinkSubModule
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.MCICreateAccountDispatcher
import foundation.merci.external.di.PayConfig
import foundation.merci.external.event.DispatchDynamicLinkEvent
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.helper.BiometricHelper
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.base.BaseProcessingFragment
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.getBottomSheetAction
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.setOnClickWithThrottle
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.ui.validation.PasswordBottomSheet
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.components.barcode.scanner.MCIScanOptions
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.offline.payment.R
import kit.merci.offline.payment.data.MyQRPaymentCheckoutStrategy
import kit.merci.offline.payment.databinding.MciFragmentOfflinePaymentQrcodeHomeBinding
import kit.merci.offline.payment.ui.purchase.OfflinePaymentPurchaseActivity
import kit.merci.offline.payment.ui.qrcode.GenerateQRCodeActivity
import kit.merci.offline.payment.viewmodel.OfflinePaymentViewModel
import kit.merci.offline.payment.viewmodel.ViewModelFactory
import kit.merci.wallet.service.data.network.response.MCIPayPurchaseDataResponse
import kit.merci.wallet.service.data.network.response.MCIPayQRCodeType
import kit.merci.wallet.service.data.sync.WalletSyncManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

class OfflinePaymentQRCodeHomeFragment : Fragment(), KoinComponent {

    /**
     * The factory lambda runs on first access, so requireActivity is only reached once the
     * fragment is attached.
     */
    private val viewModel: OfflinePaymentViewModel by viewModels {
        ViewModelFactory(
            requireActivity().application,
        )
    }

    // Optional dependencies: resolve to null when no definition is registered
    private val authenticationDispatcher: MCIAuthenticationDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            getKoin().get<MCIAuthenticationDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }
    private val createAccountDispatcher: MCICreateAccountDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            getKoin().get<MCICreateAccountDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }

    /**
     * The FINE mode given here also supplies the permission string that getLocation requests when
     * the result is PermissionNeeded.
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel {
        parametersOf(
            MCILocationMode.FINE,
            MCILocationRequestOptions.DEFAULT,
        )
    }

    /**
     * Activity result launchers must be registered before the fragment is started, hence field
     * initializers; a null result, such as a cancelled checkout, is ignored.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutContract<MCIAccountResult>()) { result ->
        result?.let {
            showQRCode(result.account)
        }
    }

    /**
     * Only a grant retries getLocation; a denial leaves the location unset and is not asked again
     * from here.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        if (isPermissionGranted) {
            getLocation()
        }
    }

    /**
     * A cancelled scan yields null contents and is ignored; otherwise the raw scanned text becomes
     * the payment request.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        result.contents?.let {
            viewModel.requestCreatePayment(it)
        }
    }

    /**
     * Holds the throttled pay-button subscription and is cleared in onDestroyView.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate keeps the create-account sheet's answer deliverable even after
        // the fragment is recreated.
        registerResultListeners()
        getLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = MciFragmentOfflinePaymentQrcodeHomeBinding.inflate(inflater, container, false)
        this.binding = binding

        setupView()

        return binding.root
    }

    private fun getLocation() {
        // Only a Success result acts; Loading and Failure end the coroutine without any further
        // step.
        lifecycleScope.launchWhenCreated {
            when (val result = deviceLocationViewModel.getLocation()) {
                is MCIResult.Loading -> Unit
                is MCIResult.Failure -> result.error
                is MCIResult.Success -> when (val location = result.value) {
                    is MCILocationResult.PermissionNeeded -> {
                        locationPermissionLauncher.launch(deviceLocationViewModel.mode.permission)
                    }
                    is MCILocationResult.Success -> {
                        // A Success without a location object sends nothing to the view model.
                        location.location?.let {
                            viewModel.updateLocation(it)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun setupView() {
        binding?.run {

            qrCodeBtnRead.setOnClickListener {
                readQRCode()
            }

            qrCodeBtnPay.setOnClickWithThrottle(disposables) {
                askPwd()
            }

            // With both features off, both sections and the title are hidden; with one off, only
            // that section goes. Each hide helper also hides qrCodeTextMessage, so the shared
            // message disappears whenever either feature is disabled.
            if (!viewModel.isReaderEnabled() && !viewModel.isWriterEnabled()) {
                hideReader()
                hideWriter()
                qrCodeTextTitle.makeGone()
            } else if (!viewModel.isReaderEnabled()) {
                hideReader()
            } else if (!viewModel.isWriterEnabled()) {
                hideWriter()
            }
        }
    }

    private fun hideReader() = binding?.run {
        qrCodeBtnRead.makeGone()
        qrCodeImgRead.makeGone()
        qrCodeTextMessage.makeGone()
    }

    private fun hideWriter() = binding?.run {
        qrCodeBtnPay.makeGone()
        qrCodeImagePay.makeGone()
        qrCodeTextMessage.makeGone()
    }

    private fun readQRCode() {
        // A guest is sent to authentication, if a dispatcher is registered, and the scan is not
        // started.
        if (!SessionManager.isLoggedCustomer) {
            authenticationDispatcher?.dispatch(requireActivity())
            return
        }

        // The scanner opens only when the wallet reports an active account.
        if (WalletSyncManager.hasActiveAccounts()) {
            scanLauncher.launch(MCIScanOptions.getQrScanOptions())
        } else {
            onNoActiveAccounts()
        }
    }

    private fun onNoActiveAccounts() {
        // The first PayConfig decides the path. With no config, or with skipNoAccountsAlert true,
        // account creation is dispatched directly. With false, a bottom sheet keyed
        // REQ_CREATE_ACCOUNT asks first, and registerResultListeners handles its answer.
        val config = Foundation.moduleConfigs.filterIsInstance<PayConfig>().firstOrNull()

        if (config != null && !config.skipNoAccountsAlert) {

            val primaryAction = getString(R.string.ok_got_it)
            val secondaryAction = getString(R.string.cancel)
            val title = getString(R.string.dialog_add_an_account)
            val message = getString(R.string.dialog_add_an_active_account)

            val params = MCIBottomSheetParams(
                requestKey = REQ_CREATE_ACCOUNT,
                title = title,
                message = message,
                primaryButtonTitle = primaryAction,
                secondaryButtonTitle = secondaryAction,
            )

            MCIBottomSheet.show(this, params)
        } else {
            createAccountDispatcher?.dispatch(requireActivity())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; a null
        // state falls to the else branch.
        viewModel.createPaymentState.observe(viewLifecycleOwner) { state ->
            when (state?.status) {
                ViewState.Status.LOADING -> showProcessingFragment()
                ViewState.Status.SUCCESS -> {
                    hideProcessingFragment()

                    // SUCCESS data of any other type ends the callback after the processing dialog
                    // is dismissed.
                    val data = (state.data as? MCIPayPurchaseDataResponse) ?: return@observe

                    if (data.type == MCIPayQRCodeType.PIX) {
                        // A PIX response without a qrCode shows the generic error sheet instead of
                        // dispatching.
                        val qrCode = data.qrCode ?: return@observe showError()

                        val linkDataParam = MCIDynamicLinkData(
                            MCIDynamicLinkModule.WALLET,
                            MCIDynamicLinkSubModule.PIX,
                            MCIDynamicLinkParams.Pix(qrCode = qrCode)
                        )

                        // PIX payments are handed to the wallet PIX module as a dynamic-link event
                        // rather than handled by this fragment.
                        EventDispatcher.dispatchEvent(DispatchDynamicLinkEvent(linkDataParam))
                    } else {
                        OfflinePaymentPurchaseActivity.start(
                            requireActivity(),
                            data
                        )
                    }
                }
                ViewState.Status.ERROR -> {
                    hideProcessingFragment()

                    val error = state.error ?: return@observe
                    val message = ErrorMessage.buildErrorMessage(requireContext(), error)
                    // The builder may return null, in which case nothing is shown. The sheet
                    // targets this fragment with REQ_ERROR, so its chosen action comes back
                    // through onActivityResult.
                    val bottomSheet: DefaultBottomSheet? = DefaultBottomSheet.Builder(requireContext())
                        .withErrorMessage(message)
                        .build()

                    bottomSheet?.let {
                        it.setTargetFragment(this, REQ_ERROR)
                        it.show(parentFragmentManager, "ErrorBottomSheet")
                    }
                }
                else -> Unit
            }
        }
    }

    private fun showProcessingFragment() {
        // Looking the dialog up by tag first stops repeated LOADING states from stacking dialogs.
        if (processingFragment == null) {
            val processingFragment = BaseProcessingFragment()
            // Passes finishOnError as false in the dialog's arguments.
            val params = bundleOf("finishOnError" to false)
            processingFragment.arguments = params
            processingFragment.show(parentFragmentManager, PROCESSING_FRAGMENT_TAG)
        }
    }

    private val processingFragment: BaseProcessingFragment?
        get() {
            // Resolved on each access from the same manager used to show the dialog, so it
            // reflects the dialog currently attached.
            return parentFragmentManager.findFragmentByTag(PROCESSING_FRAGMENT_TAG) as? BaseProcessingFragment
        }

    private fun hideProcessingFragment() {
        // dismissAllowingStateLoss avoids an exception when the state arrives after the host has
        // saved its state.
        processingFragment?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        (activity as? HomeActivity)?.takeIf { it.payIsSelected() }?.run {
            activity?.changeStatusBarColor(Color.WHITE, true, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_ERROR) {
            // With no ACTION extra the method returns without calling super. Enum valueOf throws
            // IllegalArgumentException for a name that matches no DefaultBottomSheet.Action
            // constant.
            val action = data?.getStringExtra("ACTION")
                ?: return

            val actionBottomSheet = DefaultBottomSheet.Action.valueOf(action)
            DefaultBottomSheet.DefaultHandler.handle(
                actionBottomSheet, requireActivity(), data.extras
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun askPwd() {
        val config = Foundation.moduleConfigs.filterIsInstance<PayConfig>().firstOrNull()

        // Only an explicit requiresPassword of true demands confirmation; a missing config
        // proceeds straight to checkout. Any biometric error falls back to the password sheet.
        if (config?.requiresPassword == true) {
            val biometrySuccessLogic = object : BiometricHelper.BiometryDelegate {
                override fun onError() {
                    PasswordBottomSheet(object : PasswordBottomSheet.Delegate {
                        override fun onDismiss(success: Boolean) {
                            // The password sheet can close after this fragment is detached, so
                            // isAdded guards against navigating from a dead fragment.
                            if (isAdded && success) {
                                onAuthenticated()
                            }
                        }
                    }).show(parentFragmentManager, "PASSWORD_BOTTOM_SHEET")
                }

                override fun onSuccess() {
                    onAuthenticated()
                }
            }

            BiometricHelper.requestBiometry(
                this,
                biometrySuccessLogic,
                getString(R.string.confirm_payment),
                getString(R.string.fingerprint_explanation),
                getString(R.string.swap_to_pwd_auth)
            )
        } else {
            onAuthenticated()
        }
    }

    /**
     * The single point where confirmed users continue, reached from biometric success, the
     * password sheet or the no-password path.
     */
    internal fun onAuthenticated() {
        navigateToCheckout()
    }

    private fun navigateToCheckout() {
        val strategy = MyQRPaymentCheckoutStrategy()

        // The strategy launches checkout through checkoutLauncher, whose result account is then
        // shown as a QR code.
        strategy.dispatch(this, checkoutLauncher)
    }

    private fun showQRCode(account: MCICustomerAccount) {
        GenerateQRCodeActivity.start(this, account)
    }

    private fun showError() {

        val builder = DefaultBottomSheet.Builder(requireContext())

        val bottomSheet: DefaultBottomSheet? = builder.buildDefaultError()

        bottomSheet?.run {
            this.show(parentFragmentManager, "ErrorBottomSheet")
        }
    }

    private fun registerResultListeners() {
        // Only the PRIMARY button starts account creation; cancelling the sheet does nothing.
        setFragmentResultListener(REQ_CREATE_ACCOUNT) { _, bundle ->
            val action = bundle.getBottomSheetAction()
            if (action == MCIBottomSheetAction.PRIMARY) {
                createAccountDispatcher?.dispatch(requireActivity())
            }
        }
    }

    override fun onDestroyView() {
        // The binding is released before super so that no view references outlive the view, and
        // the cleared disposables drop the throttled click subscription.
        binding = null

        disposables.clear()

        super.onDestroyView()
    }

    private var binding: MciFragmentOfflinePaymentQrcodeHomeBinding? = null

    companion object {
        /**
         * Integer request code for the target-fragment error sheet, while REQ_CREATE_ACCOUNT is a
         * Fragment Result API key.
         */
        private const val REQ_ERROR = 1002
        private const val REQ_CREATE_ACCOUNT = "createAccount"
        private const val PROCESSING_FRAGMENT_TAG = "processingTransferWithKey"

        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): OfflinePaymentQRCodeHomeFragment = OfflinePaymentQRCodeHomeFragment()
    }
}
