/*
 * Shows a list of cash-withdrawal establishments and opens a map for the one tapped. On creation
 * it starts observing the view model's establishment state and asks the device location view model
 * for a position. That result either starts a runtime permission request or passes a location, or
 * null, to loadEstablishments. State updates then toggle the progress bar and reload the list
 * adapter, which is attached 200 ms after the view is built. A first-access tutorial runs through
 * the support dispatcher, and each view-bound resource is released in onDestroyView.
 */
package kit.merci.withdraw.ui

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import foundation.merci.external.arch.base.HomeActivity
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.MCIWithdrawSupportDispatcher
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.openMaps
import foundation.merci.external.util.exts.setOnClickWithThrottle
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.withdraw.R
import kit.merci.withdraw.data.local.WithdrawDataStore
import kit.merci.withdraw.databinding.MciFragmentWithdrawBinding
import kit.merci.withdraw.ui.adapter.EstablishmentsAdapter
import kit.merci.withdraw.viewmodel.WithdrawViewModel
import kit.merci.withdraw.viewmodel.WithdrawViewModelFactory
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

/**
 * Implements KoinComponent so the lazy optional dispatchers below can call get() directly.
 */
class WithdrawFragment : Fragment(R.layout.mci_fragment_withdraw),
    KoinComponent {

    /**
     * Non-null only between onViewCreated and onDestroyView; callbacks reach it through binding?
     * so events after the view is gone do nothing.
     */
    private var binding: MciFragmentWithdrawBinding? = null

    /**
     * Read once from the host intent and defaults to true when the extra is absent; when false,
     * showTutorialFirstAccess returns at once.
     */
    private val showTutorial: Boolean by lazy {
        requireActivity().intent.getBooleanExtra("extra_show_tutorial", true)
    }

    /**
     * Scoped to this fragment, so the establishment state survives view recreation while the
     * fragment lives.
     */
    private val withdrawViewModel: WithdrawViewModel by viewModels {
        WithdrawViewModelFactory(requireActivity().application)
    }

    // Optional dependencies: resolve to null when no definition is registered
    private val authenticationDispatcher: MCIAuthenticationDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            get<MCIAuthenticationDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }
    /**
     * Used by both the help menu and the first-access tutorial, so when no definition is
     * registered both silently do nothing.
     */
    private val withdrawSupportDispatcher: MCIWithdrawSupportDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            get<MCIWithdrawSupportDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }

    /**
     * FINE mode also decides which permission is requested, via mode.permission in getLocation.
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel {
        parametersOf(
            MCILocationMode.FINE,
            MCILocationRequestOptions.DEFAULT
        )
    }

    /**
     * Registered in a property initializer so registration happens during construction, before
     * STARTED, as the Activity Result API requires.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted: Boolean ->
        if (isPermissionGranted) getLocation() else onLocationLoaded(location = null)
        // Runs after either outcome, so the tutorial check is reached even when permission is
        // denied.
        showTutorialFirstAccess()
    }

    /**
     * Shared by the throttled clicks, the delayed adapter setup and the adapter itself; clear()
     * rather than dispose() keeps it reusable when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment, not the view, as owner, so one observer spans view
        // recreations; updates arriving while binding is null are dropped.
        observeData()
        // Called from onCreate, so location is requested once per fragment instance, not once per
        // view.
        getLocation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = MciFragmentWithdrawBinding.bind(view).apply {
            val toolbar = root.findViewById<Toolbar>(R.id.appToolbar)

            // Missing extra counts as enabled: the help menu is inflated and the navigation icon
            // removed; false shows a close icon instead.
            if (requireActivity().intent.getBooleanExtra(
                    "extra_enable_support",
                    true
                )
            ) {
                toolbar.inflateMenu(foundation.merci.R.menu.mci_menu_help)
                toolbar.findViewById<View>(R.id.optionHelp).setOnClickWithThrottle(
                    disposable = disposables
                ) {
                    // activity?.run skips the dispatch if the fragment is detached when the
                    // throttled click fires.
                    activity?.run { withdrawSupportDispatcher?.dispatch(this) }
                }
                toolbar.navigationIcon = null
            } else {
                toolbar.navigationIcon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_mci_close)
            }

            activity?.setupToolbar(toolbar, ToolbarOptions().withTitleId(R.string.mci_cash_withdraw))
            setAdapterDelayed()

            // Logged-in customers go to WithdrawHelperActivity; everyone else goes through the
            // authentication dispatcher, if one is registered.
            button.setOnClickWithThrottle(disposable = disposables) {
                if (SessionManager.isLoggedCustomer) activity?.startActivity<WithdrawHelperActivity>()
                else authenticationDispatcher?.dispatch(requireActivity())
            }
        }
    }


    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.run {
            // The status bar changes only when the host is a HomeActivity with the withdraw tab
            // selected.
            if (withdrawIsSelected()) activity?.changeStatusBarColor(Color.WHITE, true, false)
        }
        lifecycleScope.launch {
            // Covers permission granted outside the launcher, such as on returning from settings.
            if (deviceLocationViewModel.hasLocationPermission()) {
                showTutorialFirstAccess()
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the disposables also cancels a pending delayed adapter setup, so it cannot
        // touch a destroyed view.
        this.binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun setAdapterDelayed() {
        // The adapter is attached 200 ms later on the main thread and only if the fragment is at
        // least STARTED then; otherwise the list keeps no adapter for this view.
        Completable.complete()
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding?.apply {
                        // The initial list comes from the current state's data, or empty; a
                        // SUCCESS arriving later fills it through reload in observeData.
                        recyclerView?.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                        recyclerView?.adapter =
                            EstablishmentsAdapter(
                                establishments = withdrawViewModel.establishmentsState.value?.data ?: listOf(),
                                delegate = object : EstablishmentsAdapter.Delegate {
                                    // Opens a map at the establishment's latitude and longitude,
                                    // labelled with its name.
                                    override fun onEstablishmentClick(establishment: MCIEstablishment) {
                                        requireActivity().openMaps(
                                            establishment.location.latitude,
                                            establishment.location.longitude,
                                            establishment.name
                                        )
                                    }

                                    override fun distanceTo(establishment: MCIEstablishment): String {
                                        return establishment.location.distance
                                    }
                                }, disposables
                            )
                    }
                }
            }, {/*ignored*/ }).addToComposite(disposables)
    }

    private fun observeData() {
        withdrawViewModel.establishmentsState.observe(this) {
            binding?.run {

                // A null state falls into the else branch and changes nothing.
                when (it?.status) {
                    ViewState.Status.LOADING -> progressBar.show()
                    // If the delayed adapter is not attached yet, the cast yields null and reload
                    // is skipped; the adapter then reads this data when it is built.
                    ViewState.Status.SUCCESS -> {
                        progressBar.hide()
                        (recyclerView?.adapter as? EstablishmentsAdapter)?.reload(it.data ?: listOf())
                    }
                    // Errors only hide the progress bar, so the list keeps whatever it showed
                    // before.
                    ViewState.Status.ERROR -> progressBar.hide()
                    else -> Unit
                }
            }
        }
    }

    private fun showTutorialFirstAccess() {
        if (!showTutorial) return
        // Suspends until RESUMED, so the dispatcher never opens over a paused screen.
        lifecycleScope.launchWhenResumed {
            val context = context ?: return@launchWhenResumed

            // The support flow opens only when the data store reports a first access.
            if (WithdrawDataStore.consumeFirstAccess(context)) {
                withdrawSupportDispatcher?.dispatch(requireActivity())

            }
        }
    }

    private fun getLocation() {
        // The location request waits for STARTED, so it runs only while the fragment is started.
        lifecycleScope.launchWhenStarted {
            val result = deviceLocationViewModel.getLocation()

                // A Loading result requests no establishments, so the list stays as it is.
                when (result) {

                    //SUCCESS CASE
                    is MCIResult.Success -> {
                        when (val location = result.value) {

                            //PERMISSION
                            is MCILocationResult.PermissionNeeded -> {
                                // The result comes back to locationPermissionLauncher, which
                                // retries getLocation on grant.
                                locationPermissionLauncher.launch(deviceLocationViewModel.mode.permission)
                            }

                            //ALREADY HAS PERMISSION
                            is MCILocationResult.Success -> {
                                // A Success with a null location loads establishments without a location.
                                onLocationLoaded(location = location.location)
                            }

                            else -> Unit
                        }
                    }

                    //FAILURE CASE
                    is MCIResult.Failure -> {
                        // Every failure, whatever its error, still loads establishments without a
                        // location.
                        when (val error = result.error) {
                            else -> onLocationLoaded(location = null)
                        }
                    }

                    //LOADING
                    is MCIResult.Loading -> {
                    }
                }
            }
    }

    private fun onLocationLoaded(location: Location?) {
        // The single place establishments are requested; null means no location is available.
        withdrawViewModel.loadEstablishments(location)
    }
}
