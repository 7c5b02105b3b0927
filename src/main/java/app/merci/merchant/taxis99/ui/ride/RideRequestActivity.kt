/*
 * Runs the ride-request screen: it tracks the device location, shows a Google map, lets the user
 * pick origin and destination, asks the view model for a price budget, lists car categories and
 * hands off to checkout. Control starts in onCreate. Location permission and a location fix lead
 * to onLocationRequestSuccess, then loadMap, then onMapReady, which sets mapIsReady. Every map
 * drawing step waits on that flag. Addresses, the budget and the selected category live in the
 * shared DataHolder. The view model reports progress through four LiveData streams, and their
 * LOADING and SUCCESS/ERROR states toggle a progress overlay. A successful ride verification
 * replaces this screen with RideActivity.
 */
package app.merci.merchant.taxis99.ui.ride

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.Category
import app.merci.merchant.taxis99.data.model.Route
import app.merci.merchant.taxis99.databinding.MciActivityRequestRideBinding
import app.merci.merchant.taxis99.ui.address.AddressActivity
import app.merci.merchant.taxis99.ui.history.TransactionHistoryActivity
import app.merci.merchant.taxis99.ui.ride.adapter.CarCategoryAdapter
import app.merci.merchant.taxis99.util.LocationHelper
import app.merci.merchant.taxis99.util.exts.center
import app.merci.merchant.taxis99.util.exts.drawRoute
import app.merci.merchant.taxis99.util.exts.showServerError
import app.merci.merchant.taxis99.util.exts.toLatLng
import app.merci.merchant.taxis99.util.view.BalloonView
import app.merci.merchant.taxis99.util.view.HorizontalDecorator
import app.merci.merchant.taxis99.viewmodel.RideRequestViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.optionalInject
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.session.SessionManager
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.requestPermission
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showDefaultDialog
import foundation.merci.external.util.exts.showEditTextDialog
import foundation.merci.external.util.exts.toBitmap

import kit.merci.checkout_v2.strategy.CheckoutContract

import org.koin.core.component.KoinComponent

class RideRequestActivity : AppCompatActivity(),
    OnMapReadyCallback,
    LocationHelper.LocationHelperCallback,
    CarCategoryAdapter.CarAdapterCallback,
    KoinComponent {

    /**
     * Request codes tell the results apart in onActivityResult. REQUEST_CODE_LOCATION is only
     * passed to requestPermission, because onRequestPermissionsResult re-checks the permission
     * whatever the code.
     */
    companion object {

        const val REQUEST_CODE_ADDRESS = 1
        const val REQUEST_CODE_TURN_ON_GPS = 2
        const val REQUEST_CODE_LOCATION = 3

        private const val EXTRA_MERCHANT_ID = "EXTRA_MERCHANT_ID"
        private const val ERROR_REQUEST_KEY = "errorRequest"

        /**
         * The merchant id passed here is read back in navigateToCheckout to build the checkout
         * strategy.
         */
        fun newIntent(context: Context, merchantId: String): Intent {
            return Intent(context, RideRequestActivity::class.java).apply {
                putExtra(EXTRA_MERCHANT_ID, merchantId)
            }
        }
    }

    private val viewModel: RideRequestViewModel by viewModels { ViewModelFactory(application) }

    /**
     * The checkout result is ignored. Whatever it is, the view model is asked to check for a ride
     * already underway.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutContract()) {
        viewModel.checkForRaceUnderway()
    }

    private lateinit var binding: MciActivityRequestRideBinding

    private lateinit var map: GoogleMap
    private var mapIsReady = false
    /**
     * Makes sure that, without the permission, onResume shows the location permission prompt only
     * on the first resume of this instance.
     */
    private var firstRun = true

    /**
     * Holds at most one marker and one balloon view per AddressPointType, so redrawing a point
     * replaces its previous marker.
     */
    private val balloonMarkers: MutableMap<AddressPointType, Marker> = mutableMapOf()
    private val balloonViews: MutableMap<AddressPointType, BalloonView> = mutableMapOf()

    private var routePolyline: Polyline? = null
    private var referenceDialog: AlertDialog? = null

    private var rideLocationHelper: LocationHelper? = null

    private var lastOriginDirection: LatLng? = null
    private var lastDestinationDirection: LatLng? = null

    private val authenticationDispatcher: MCIAuthenticationDispatcher? by optionalInject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rideLocationHelper = LocationHelper(this, this, LocationHelper.Mode.HIGH_PRIORITY)

        binding = MciActivityRequestRideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The origin and destination pickers and the history menu need a logged customer.
        // Otherwise they only start authentication.
        binding.apply {
            originContainer.setOnClickListener {
                if (SessionManager.isLoggedCustomer) {
                    startActivityForResult(AddressActivity.newIntent(this@RideRequestActivity, AddressPointType.ORIGIN), REQUEST_CODE_ADDRESS)
                } else {
                    dispatchAuthentication()
                }
            }
            destinationContainer.setOnClickListener {
                if (SessionManager.isLoggedCustomer) {
                    startActivityForResult(AddressActivity.newIntent(this@RideRequestActivity, AddressPointType.DESTINATION), REQUEST_CODE_ADDRESS)
                } else {
                    dispatchAuthentication()
                }
            }
            chooseCarButton.setOnClickListener {
                viewModel.requestBudget()
            }
            choosePaymentButton.setOnClickListener {
                navigateToCheckout()
            }
            myLocationButton.setOnClickListener {
                // Does nothing until the map exists and at least one location fix has been stored
                // in DataHolder.lastLocation.
                if (!mapIsReady) return@setOnClickListener

                val target = DataHolder.lastLocation?.toLatLng() ?: return@setOnClickListener
                map.animateCamera(CameraUpdateFactory.newLatLng(target))
            }
        }

        val toolbarTitle = R.string.taxis_99_action_bar_title
        binding.root.findViewById<Toolbar>(R.id.appToolbar).apply {
            inflateMenu(R.menu.mci_ride_menu)
            setOnMenuItemClickListener {
                if (SessionManager.isLoggedCustomer) {
                    startActivity(TransactionHistoryActivity.newIntent(this@RideRequestActivity))
                } else {
                    dispatchAuthentication()
                }
                true
            }
            setupToolbar(this, ToolbarOptions().withTitleId(toolbarTitle))
        }
        observeBudgetAction()
        observeVerifyRideAction()
        observeDirectionsAction()
        observeReverseGeocodeAction()
    }

    /**
     * With permission granted, updates restart on every resume. Without it, only the first resume
     * asks, so a denied prompt does not reappear each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        rideLocationHelper?.let { helper ->
            if (ActivityCompat.checkSelfPermission(this, helper.permission) == PackageManager.PERMISSION_GRANTED) {
                helper.startLocationUpdates()
            } else if (firstRun) {
                firstRun = false
                onLocationPermissionNeeded(helper.permission)
            }
        }
    }

    override fun onPause() {
        // Updates stop while paused and are restarted by onResume.
        rideLocationHelper?.stopLocationUpdates()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Address results only refresh the labels and map when the picker returns RESULT_OK. A
        // declined GPS resolution ends in the non-cancelable error dialog that finishes the
        // screen.
        when (requestCode) {
            REQUEST_CODE_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    updateAddresses()
                }
            }
            REQUEST_CODE_TURN_ON_GPS -> {
                if (resultCode == Activity.RESULT_OK) {
                    rideLocationHelper?.startLocationUpdates()
                } else {
                    showLocationServiceUnavailable()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts updates or shows the error based on the current permission state, not on
        // grantResults.
        val helper = rideLocationHelper ?: return
        if (ActivityCompat.checkSelfPermission(this, helper.permission) == PackageManager.PERMISSION_GRANTED) {
            helper.startLocationUpdates()
        } else {
            showLocationServiceUnavailable()
        }
    }

    override fun onLocationRequestSuccess() {
        loadMap()
    }

    @SuppressLint("MissingPermission")
    override fun onLocationUpdate(location: Location?) {
        // Each fix is stored, even before the map is ready, so the my-location button can use it
        // later.
        val loc = location ?: return
        DataHolder.lastLocation = loc
        if (!mapIsReady) return
        val currentTarget = this.map.cameraPosition.target

        // The camera jumps to the fix only while its target still has a zero coordinate. For
        // example, a fresh map targets (0.0, 0.0), so the first fix moves the camera to zoom 14.5
        // and becomes the origin location. Later fixes leave the camera where the user put it.
        if ((mapIsReady && currentTarget.latitude == 0.0) ||
            currentTarget.longitude == 0.0
        ) {
            val latLng = loc.toLatLng()
            DataHolder.originLocation = loc
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.5f))
            hideBlurry()
        }
    }

    override fun onLocationPermissionNeeded(permission: String) {
        requestPermission(permission, REQUEST_CODE_LOCATION)
    }

    override fun onLocationRequestError(error: Exception) {
        // Only resolvable errors prompt the user; others show the location error dialog.
        if (error is ResolvableApiException) {
            // The resolution's outcome comes back to onActivityResult under
            // REQUEST_CODE_TURN_ON_GPS.
            error.startResolutionForResult(this, REQUEST_CODE_TURN_ON_GPS)
        } else {
            showLocationServiceUnavailable()
        }
    }

    override fun onCarCategorySelected(category: Category) {
        viewModel.selectCategory(category)
    }

    /**
     * The dialog cannot be dismissed, and its only button closes this screen, because the screen
     * cannot work without location.
     */
    private fun showLocationServiceUnavailable() {
        hideBlurry()
        showDefaultDialog(
            cancelable = false,
            title = getString(R.string.error),
            message = getString(R.string.ride_gps_error),
            confirmText = R.string.button_ok,
            actionConfirm = { finish() }
        )
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // Ignores repeated callbacks, so the listener and the map reference are set only once.
        if (mapIsReady) {
            return
        }

        this.map = map
        mapIsReady = true

        // Only balloon markers carry an AddressPointType tag. Returning true consumes every marker
        // click, so the map's default marker behaviour does not run.
        map.setOnMarkerClickListener { marker ->
            val tag = marker.tag
            if (tag is AddressPointType) {
                showReferenceDialog(tag)
            }
            true
        }

        // While the overlay is visible, the button stays hidden; hideBlurry shows it later once
        // mapIsReady is true.
        if (!showingBlurry()) {
            binding.myLocationButton.show()
        }
    }

    private fun loadMap() {
        binding.apply {
            greyImageView.visibility = View.INVISIBLE
            // If the fragment is missing or of another type, the map never loads and mapIsReady
            // stays false.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.supportMapFragment) as? SupportMapFragment
            mapFragment?.getMapAsync(this@RideRequestActivity)
        }
    }

    /**
     * Needs onMapReady to have run first: map is lateinit, and the map calls in this method do not
     * check mapIsReady.
     */
    private fun updateAddresses() {
        binding.originTextView.text = DataHolder.originShortAddress()
        binding.destinationTextView.text = DataHolder.destinationShortAddress()

        // The origin item comes from consumeNearbyItem, while the destination item is read
        // directly from the property.
        val originItem = DataHolder.consumeNearbyItem(AddressPointType.ORIGIN)
        val destinationItem = DataHolder.destinationNearbyItem

        // A route is drawn only when both a destination item and an origin coordinate exist. With
        // only an origin item, the camera just moves to it.
        if (destinationItem != null) {
            val originLatLng = DataHolder.originLatLng()
            val destinationLatLng = destinationItem.coordinates.toLatLng()

            originLatLng?.let { origin ->
                lastOriginDirection = origin
                lastDestinationDirection = destinationLatLng

                // Converts 80 dp to pixels for the camera bounds. For example, at density 2.75 the
                // padding is 220 px on each side.
                val padding = (resources.displayMetrics.density * 80).toInt()
                map.center(origin, destinationLatLng, padding)

                // Removes the old route first, so only one route line is on the map.
                routePolyline?.remove()
                routePolyline = map.drawRoute(
                    resources = resources,
                    showPins = false,
                    Route(
                        DataHolder.originNearbyItem?.name ?: "",
                        destinationItem.name,
                        DataHolder.originLocation?.latitude,
                        DataHolder.originLocation?.longitude,
                        destinationLatLng.latitude,
                        destinationLatLng.longitude
                    )
                )

                // The car button is enabled only after a full route exists. It also hides the
                // centre pin, because the balloons now mark the points.
                binding.chooseCarButton.isEnabled = true
                binding.pinView.visibility = View.INVISIBLE
                drawBalloon(AddressPointType.ORIGIN)
            }
        } else if (originItem != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(originItem.coordinates.toLatLng(), 14.5f))
        }

        drawBalloon(AddressPointType.DESTINATION)
    }

    /**
     * The overlay counts as showing exactly when the progress bar is VISIBLE; showBlurry and
     * hideBlurry change both views together.
     */
    private fun showingBlurry(): Boolean {
        return binding.progressBar.visibility == View.VISIBLE
    }

    private fun showBlurry() {
        binding.apply {
            progressBar.visibility = View.VISIBLE
            greyImageView.visibility = View.VISIBLE
        }
    }

    private fun hideBlurry() {
        binding.apply {
            progressBar.visibility = View.INVISIBLE
            greyImageView.visibility = View.INVISIBLE
        }
        if (mapIsReady) {
            binding.myLocationButton.show()
        }
    }

    private fun drawBalloons() {
        drawBalloon(AddressPointType.ORIGIN)
        drawBalloon(AddressPointType.DESTINATION)
    }

    /**
     * Quietly skips a point that has no formatted address or location yet, and skips everything
     * before the map is ready.
     */
    private fun drawBalloon(type: AddressPointType) {
        if (!mapIsReady) return

        val address = DataHolder.formattedAddress(type) ?: return
        val location = DataHolder.location(type) ?: return

        // The old marker must be removed before the new one is added, or both balloons would stay
        // on the map.
        balloonMarkers[type]?.remove()
        balloonViews[type] = BalloonView(this, type)
        // The balloon gets the ETA of the selected category, if any, and a flag saying whether no
        // budget exists yet.
        balloonViews[type]?.fill(address, DataHolder.selectedCategory()?.eta, DataHolder.budget == null)

        balloonMarkers[type] = map.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(balloonViews[type]!!.toBitmap()))
                .position(location)
        ).apply {
            // The tag lets the marker click listener in onMapReady know which point was tapped.
            tag = type
        }
    }

    private fun showReferenceDialog(type: AddressPointType) {
        // References can only be added once a budget exists, and only one reference dialog is
        // shown at a time.
        if (DataHolder.budget == null) return

        if (referenceDialog == null || !referenceDialog!!.isShowing) {
            referenceDialog = showEditTextDialog(
                message = getString(R.string.ride_add_reference),
                positiveButton = R.string.apply,
                negativeButton = R.string.cancel,
                hint = R.string.ride_add_reference_hint,
                positiveAction = { reference ->
                    DataHolder.setReference(type, reference)
                },
                negativeAction = null
            )
        }
    }

    private fun observeBudgetAction() {
        viewModel.budgetAction.observe(this) {
            when (it.status) {
                // On success, the origin/destination panel is swapped for the horizontal car list,
                // fed from DataHolder.budget, or from an empty list when there is no budget.
                ViewState.Status.SUCCESS -> {
                    hideBlurry()
                    TransitionManager.beginDelayedTransition(binding.constraintLayout)
                    binding.originDestinationContainer.visibility = View.INVISIBLE
                    binding.carsContainer.visibility = View.VISIBLE
                    drawBalloons()
                    binding.carsRecyclerView.apply {
                        layoutManager = LinearLayoutManager(this@RideRequestActivity, RecyclerView.HORIZONTAL, false)
                        addItemDecoration(
                            HorizontalDecorator(
                                itemSpacing = (10 * resources.displayMetrics.density).toInt(),
                                margin = (16 * resources.displayMetrics.density).toInt()
                            )
                        )
                        adapter = CarCategoryAdapter(DataHolder.budget?.categories ?: emptyList(), this@RideRequestActivity)
                    }
                }
                ViewState.Status.LOADING -> showBlurry()
                // REFRESH follows a category selection. Payment is enabled only while a category
                // is selected, and the origin balloon is redrawn to show that category's ETA.
                ViewState.Status.REFRESH -> {
                    val selectedCategory = DataHolder.selectedCategory
                    binding.choosePaymentButton.isEnabled = selectedCategory != null
                    binding.carsRecyclerView.adapter?.notifyDataSetChanged()
                    drawBalloon(AddressPointType.ORIGIN)
                }
                ViewState.Status.ERROR -> {
                    hideBlurry()
                    // A budget error offers only closing the screen.
                    showServerError(it.error) { finish() }
                }
                else -> {}
            }
        }
    }

    private fun observeVerifyRideAction() {
        viewModel.verifyRideAction.observe(this) {
            when (it.status) {
                ViewState.Status.SUCCESS -> {
                    hideBlurry()
                    // Once the ride is verified, this screen is replaced by RideActivity and
                    // cannot be reached with Back.
                    startActivity(RideActivity.newIntent(this))
                    finish()
                }
                ViewState.Status.LOADING -> showBlurry()
                ViewState.Status.ERROR -> {
                    hideBlurry()
                }
                else -> {}
            }
        }
    }

    private fun observeDirectionsAction() {
        viewModel.directionsAction.observe(this) { state ->
            when (state.status) {
                ViewState.Status.SUCCESS -> {
                    binding.pinView.visibility = View.INVISIBLE
                    hideBlurry()
                    routePolyline?.remove()
                    // The route is removed before the cast, so a success with null data leaves the
                    // map without any route.
                    val route = state.data as Route?
                    if (route != null) {
                        routePolyline = map.drawRoute(resources, false, route)
                    }
                }
                ViewState.Status.LOADING -> showBlurry()
                ViewState.Status.ERROR -> {
                    hideBlurry()
                    showDefaultDialog(
                        title = getString(R.string.error),
                        message = getString(R.string.ride_error_directions),
                        confirmText = R.string.button_ok
                    )
                }
                else -> {}
            }
        }
    }

    private fun observeReverseGeocodeAction() {
        // Every state except LOADING refreshes the address labels. This keeps them in step even
        // when geocoding fails.
        viewModel.reverseGeocodeAction.observe(this) {
            when (it.status) {
                ViewState.Status.LOADING -> showBlurry()
                ViewState.Status.SUCCESS -> {
                    hideBlurry()
                    updateAddresses()
                }
                ViewState.Status.ERROR -> {
                    hideBlurry()
                    updateAddresses()
                    (it.error as? ExceptionError)?.let { error ->
                        when (error.type) {
                            ExceptionType.UNAUTHENTICATED -> dispatchAuthentication()
                            else -> showServerError(error)
                        }
                    }
                }
                else -> {
                    updateAddresses()
                }
            }
        }
    }

    private fun navigateToCheckout() {
        try {
            // The merchant id may be null when the extra is missing. Any exception from building
            // or dispatching the strategy is logged and shown in a bottom sheet, so the screen
            // stays open.
            viewModel.buildCheckoutStrategy(intent.getStringExtra(EXTRA_MERCHANT_ID)).dispatch(this, checkoutLauncher)
        } catch (e: Exception) {
            MerciLogger.debug(exception = e)
            MCIBottomSheet.show(this, MCIBottomSheetParams(ERROR_REQUEST_KEY, e, this))
        }
    }

    private fun dispatchAuthentication() {
        // The dispatcher is injected as optional, so when none is bound, auth-gated actions do
        // nothing.
        authenticationDispatcher?.dispatch(this)
    }

}
