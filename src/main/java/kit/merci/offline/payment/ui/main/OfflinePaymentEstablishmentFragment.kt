/*
 * Shows the establishments that accept offline payment, using the device's coarse location when it
 * can be had. onCreate registers an observer on the view model's establishmentState and starts a
 * location lookup. A found location, a denied permission or a failed lookup each end in
 * fetchEstablishments, with the location or null. Each state the view model emits goes to
 * updateEstablishmentsUI, which switches between the progress bar, an empty state and the list.
 * The binding exists only between onCreateView and onDestroyView, so states that arrive outside
 * that window are dropped, and configUI replays the latest one when a view is created.
 */
package kit.merci.offline.payment.ui.main

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import foundation.merci.external.Foundation
import foundation.merci.external.arch.base.HomeActivity
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.di.PayConfig
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.isMerciApp
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.openMaps
import foundation.merci.external.util.exts.show
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.offline.payment.R
import kit.merci.offline.payment.databinding.MciFragmentOfflinePaymentEstablishmentBinding
import kit.merci.offline.payment.ui.main.adapter.EstablishmentsAdapter
import kit.merci.offline.payment.viewmodel.OfflinePaymentViewModel
import kit.merci.offline.payment.viewmodel.ViewModelFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OfflinePaymentEstablishmentFragment : Fragment() {

    companion object {
        fun newInstance(): OfflinePaymentEstablishmentFragment {
            return OfflinePaymentEstablishmentFragment()
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; every UI write checks it for null, so work
     * that outlives the view cannot touch a destroyed layout.
     */
    private var binding: MciFragmentOfflinePaymentEstablishmentBinding? = null

    /**
     * Scoped to this fragment through the androidx viewModels delegate, with a factory that is
     * built from the application.
     */
    private val viewModel: OfflinePaymentViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }

    // ViewModel para localización del dispositivo
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel(
        parameters = { parametersOf(MCILocationMode.COARSE, MCILocationRequestOptions.DEFAULT) }
    )

    /**
     * The first PayConfig among the registered module configs; when there is none it stays null,
     * and the empty state is then never chosen.
     */
    private val config: PayConfig? by lazy {
        Foundation.moduleConfigs.filterIsInstance<PayConfig>().firstOrNull()
    }

    // Permission launcher
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Once the permission is granted, the whole lookup runs again rather than fetching
            // directly, so the location call is repeated with the permission in place.
            getLocationAndLoadEstablishments()
        } else {
            // Permission denied, load establishments without location
            loadEstablishments(null)
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the fragment, not the view, as its lifecycle owner, so it survives
        // view recreation; updates arriving without a view are ignored by the binding check.
        observeEstablishmentState()
        // Starts before any view exists; the coroutine below waits until the fragment is at least
        // STARTED.
        getLocationAndLoadEstablishments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MciFragmentOfflinePaymentEstablishmentBinding.inflate(inflater, container, false)
        // This must follow the inflate, because configUI writes through the binding and returns
        // early if it is absent.
        configUI()
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set to white only when the host is a HomeActivity that reports pay as
        // selected.
        if ((activity as? HomeActivity)?.payIsSelected() == true) {
            activity?.changeStatusBarColor(Color.WHITE, true, false)
        }
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun getLocationAndLoadEstablishments() {
        // The block runs only while the lifecycle is at least STARTED and is suspended otherwise.
        lifecycleScope.launchWhenStarted {
            val result = deviceLocationViewModel.getLocation()
            when (result) {
                is MCIResult.Success -> {
                    // The success value is cast to MCILocationResult. Results other than
                    // PermissionNeeded and Success fall to else, which fetches nothing.
                    when (val locationResult = result.value as MCILocationResult) {
                        is MCILocationResult.PermissionNeeded -> {
                            // Asks for the permission that belongs to the view model's mode
                            // (COARSE here); the launcher callback continues the flow.
                            locationPermissionLauncher.launch(deviceLocationViewModel.mode.permission)
                        }
                        is MCILocationResult.Success -> {
                            loadEstablishments(locationResult.location)
                        }
                        else -> {}
                    }
                }
                is MCIResult.Failure -> {
                    // Handle error, but still try to load establishments without location
                    loadEstablishments(null)
                }
                is MCIResult.Loading -> {
                    // This shows progressView, which is a different view from the progressBar
                    // driven by establishmentState.
                    binding?.progressView?.show()
                }
            }
        }
    }

    private fun loadEstablishments(location: Location?) {
        viewModel.fetchEstablishments(location)
    }

    private fun configUI() {
        // Returns without configuring anything when the fragment is not attached to an activity.
        val context = activity ?: return
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.titleTextView?.run {
            this.makeVisible()
            setText(R.string.offline_payment_establishments_title)
        }

        // Trigger initial UI update
        viewModel.establishmentState.value?.let { ui -> updateEstablishmentsUI(ui) }
    }

    private fun observeEstablishmentState() {
        viewModel.establishmentState.observe(this) { ui -> updateEstablishmentsUI(ui) }
    }

    private fun updateEstablishmentsUI(ui: ViewState<List<MCIEstablishment>>) {
        val safeBinding = binding ?: return

        when (ui.status) {
            // LOADING only reveals the progress bar and leaves the title, list and empty state as
            // they were.
            ViewState.Status.LOADING -> safeBinding.progressBar.makeVisible()
            // ERROR is handled the same way as SUCCESS, so a state with null data counts as having
            // no establishments.
            ViewState.Status.SUCCESS, ViewState.Status.ERROR -> {
                safeBinding.progressBar.makeInvisible()

                val hasNoEstablishments = ui.data.isNullOrEmpty()
                val shouldShowEmptyState = config?.showEstablishmentsEmptyState ?: false

                // Example: empty data with showEstablishmentsEmptyState true gives the empty
                // state. Empty data with the flag false, or with no config, takes the else branch
                // and shows the titles over an empty list.
                if (hasNoEstablishments && shouldShowEmptyState) {
                    // Mostrar empty state
                    safeBinding.titleTextView.hide()
                    safeBinding.subtitleTextView.hide()
                    safeBinding.tvNoEstablishments.show()

                    // Solo mostrar iv_establishments si isMerciApp() es falso
                    if (!requireContext().isMerciApp()) {
                        // The titles are hidden in this branch but the recycler's adapter is not
                        // cleared, so any earlier list stays attached.
                        safeBinding.ivEstablishments.show()
                    }
                } else {
                    // Mostrar titleTextView y subtitleTextView junto con la lista
                    safeBinding.titleTextView.show()
                    safeBinding.subtitleTextView.show()

                    // A new adapter is built on every update, and null data becomes an empty list.
                    val updatedAdapter = EstablishmentsAdapter(ui.data.orEmpty())
                    // Tapping a row opens maps at that establishment's latitude and longitude,
                    // labelled with its name.
                    updatedAdapter.onItemClick = { establishment ->
                        activity?.openMaps(
                            establishment.location.latitude,
                            establishment.location.longitude,
                            establishment.name
                        )
                    }
                    safeBinding.recyclerView.adapter = updatedAdapter
                }
            }
            else -> {}
        }
    }
}
