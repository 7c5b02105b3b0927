/*
 * Shows the stores that take part in a merchant's offer, with a header summarising how many there
 * are. onCreate sets up the views and observer, then asks DeviceLocationViewModel for a coarse
 * location. The outcome decides what happens next: a location, or none after a failure or denied
 * permission, is passed through loadStores to MerchantViewModel. That view model's storesData
 * drives the progress view, the list and error sheets. The merchant is read from the intent extra
 * that start puts there, and tapping a store opens maps at its coordinates.
 */
package kit.merci.marketplace.screens.vouchers

import android.app.Activity
import android.location.Location
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.openMaps
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.view.error.ErrorMessage
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.databinding.MciActivityMerchantStoresBinding
import kit.merci.marketplace.viewmodels.MerchantViewModel
import kit.merci.marketplace.viewmodels.ViewModelFactory
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MerchantStoresActivity : AppCompatActivity(), MerchantStoresAdapter.Delegate {

    private val viewModel: MerchantViewModel by viewModels { ViewModelFactory(application) }
    /**
     * Koin builds this view model with coarse mode and default request options, and its mode also
     * supplies the permission string requested when a location needs permission.
     */
    private val deviceLocationViewModel: DeviceLocationViewModel by viewModel {
        parametersOf(
            MCILocationMode.COARSE,
            MCILocationRequestOptions.DEFAULT
        )
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. A granted
     * permission retries the whole location lookup, while a denial still loads stores, just
     * without a location.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            if (isPermissionGranted) {
                getLocationAndLoadStores()
            } else {
                loadStores(null)
            }
        }

    lateinit var binding: MciActivityMerchantStoresBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityMerchantStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.root.findViewById(R.id.appToolbar), ToolbarOptions().withTitleId(R.string.mci_participant_stores))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.okButton.setOnClickListener {
            finish()
        }
        // The observer is attached before the first load is triggered, so the loading, success and
        // error states it drives are shown from the start.
        observeData()
        getLocationAndLoadStores()
    }

    /**
     * Stores without a location do nothing when tapped, and a missing name is passed to maps as an
     * empty label.
     */
    override fun storeSelected(store: MCIMerchantStore) {
        store.location?.also { location ->
            openMaps(location.latitude, location.longitude, store.name ?: "")
        }
    }

    private fun getLocationAndLoadStores() {
        // launchWhenStarted suspends the block until the activity is at least STARTED, so the
        // lookup and any permission prompt run only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            when (val result = deviceLocationViewModel.getLocation()) {
                is MCIResult.Success -> {
                    // Only Success and PermissionNeeded act here; any other location result loads
                    // no stores.
                    when (val location = result.value) {
                        is MCILocationResult.Success -> loadStores(location.location)
                        is MCILocationResult.PermissionNeeded -> locationPermissionLauncher.launch(deviceLocationViewModel.mode.permission)
                        else -> {}
                    }
                }
                is MCIResult.Failure -> {
                    // failed to get a location, still continuing
                    result.error
                    // A failed lookup is not fatal: stores are still requested, with a null
                    // location.
                    loadStores(null)
                }
                is MCIResult.Loading -> {
                    // Loading only shows progress; loading stores waits for a later Success or
                    // Failure.
                    binding.progressView.show()
                }
            }
        }

    }

    private fun loadStores(location: Location?) {
        // Without a merchant extra nothing is requested and the list stays empty.
        getMerchant()?.also { merchant ->
            viewModel.loadParticipatingStores(merchant, location)
        }
    }

    private fun observeData() {
        viewModel.storesData.observe(this) { state ->
            when (state.status) {
                ViewState.Status.LOADING -> binding.progressView.show(this)
                // Null data is treated as an empty list, which takes the zero-stores header.
                ViewState.Status.SUCCESS -> reload(state.data.orEmpty())
                ViewState.Status.ERROR -> {
                    binding.progressView.hide()
                    // With no error object, only the progress view is hidden and no sheet appears.
                    state.error?.also { error ->
                        val errorText = ErrorMessage.buildErrorMessage(this, error)
                        val bottomBar = DefaultBottomSheet.Builder(this)
                            .withErrorMessage(errorText)
                            .build()

                        // The builder can return null, in which case no sheet is shown.
                        bottomBar?.show(supportFragmentManager, "DEFAULT_BOTTOM_SHEET")
                    }

                }
                else -> {
                    // other statuses need no handling
                }
            }
        }
    }

    private fun reload(stores: List<MCIMerchantStore>) {
        // Each successful load replaces the adapter, with this activity as the delegate receiving
        // taps.
        binding.recyclerView.adapter = MerchantStoresAdapter(this, stores)
        // The header depends on the count: 0 stores uses the none text, 1 the singular text, and 3
        // the plural text formatted with 3 and the merchant name; the name is null if the extra is
        // missing.
        when (stores.size) {
            0 -> binding.titleTextView.text =
                getString(R.string.mci_participant_stores_header_none, getMerchant()?.name)
            1 -> binding.titleTextView.text =
                getString(R.string.mci_participant_stores_header_singular, getMerchant()?.name)
            else -> binding.titleTextView.text =
                getString(R.string.mci_participant_stores_header_plural, stores.size, getMerchant()?.name)
        }
        binding.buttonGroup.show()
        binding.progressView.hide()
    }

    /**
     * Null when there is no intent or it carries no merchant under EXTRA_MERCHANT.
     */
    private fun getMerchant(): MCIMerchant? =
        intent?.getParcelableExtra(EXTRA_MERCHANT)


    companion object {

        private const val REQ_PERMISSION_LOCATION = 1
        private const val EXTRA_MERCHANT = "extraMerchant"

        // Puts the merchant into the intent under EXTRA_MERCHANT, the key getMerchant reads back.
        fun start(source: Activity, merchant: MCIMerchant) {
            source.startActivity<MerchantStoresActivity>(
                EXTRA_MERCHANT to merchant
            )
        }
    }
}
