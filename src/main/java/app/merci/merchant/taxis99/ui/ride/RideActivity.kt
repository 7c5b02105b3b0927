/*
 * Shows a ride in progress on a Google map and keeps the screen in step with two feeds from
 * RideViewModel: polled RideData from statusData and pushed RidePushData from pushData. Each feed
 * goes through its own process method, which sets the status chip, driver and vehicle fields,
 * cancel button, marker visibility and, for terminal states, a one-time dialog that closes the
 * screen. Drawing waits for the map: until onMapReady sets mapIsReady, balloons, taxi and location
 * updates are skipped, and onMapReady then replays whichever item arrived last. Calling the driver
 * needs CALL_PHONE, which is requested on demand and retried from onRequestPermissionsResult.
 */
package app.merci.merchant.taxis99.ui.ride

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Address
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.CategoryType
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RideDataStatus
import app.merci.merchant.taxis99.data.model.RidePushData
import app.merci.merchant.taxis99.data.model.RideRouteInfo
import app.merci.merchant.taxis99.data.model.RideStatus
import app.merci.merchant.taxis99.databinding.MciActivityRideBinding
import app.merci.merchant.taxis99.util.LocationHelper
import app.merci.merchant.taxis99.util.exts.angle
import app.merci.merchant.taxis99.util.exts.center
import app.merci.merchant.taxis99.util.exts.circleAndFade
import app.merci.merchant.taxis99.util.exts.distanceInMeters
import app.merci.merchant.taxis99.util.exts.isEquals
import app.merci.merchant.taxis99.util.exts.showServerError
import app.merci.merchant.taxis99.util.exts.toLatLng
import app.merci.merchant.taxis99.util.view.BalloonView
import app.merci.merchant.taxis99.viewmodel.RideViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.util.exts.makeCall
import foundation.merci.external.util.exts.requestPermission
import foundation.merci.external.util.exts.showDefaultDialog
import foundation.merci.external.util.exts.toBitmap
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Gets its GoogleMap through onMapReady after loadMap asks for it; the lateinit map is touched
 * only after mapIsReady becomes true.
 */
class RideActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: MciActivityRideBinding
    /**
     * Read only behind mapIsReady checks (drawTaxi, drawBalloons, onMapReady); reading it earlier
     * would throw because it is still uninitialised.
     */
    private lateinit var map: GoogleMap
    private val viewModel: RideViewModel by viewModels { ViewModelFactory(application) }

    private val disposables = CompositeDisposable()
    /**
     * Stays null until drawTaxi gets its first usable location; after that the same marker is
     * moved and rotated and is never replaced.
     */
    private var taxiMarker: Marker? = null
    /**
     * Holds at most one marker per point type; each marker's tag is the Address it was drawn from,
     * and drawBalloon compares against it to skip redraws.
     */
    private val balloonMarkers = mutableMapOf<AddressPointType, Marker>()
    private val balloonViews = mutableMapOf<AddressPointType, BalloonView>()

    /**
     * Each dialog field also works as an "already shown" flag, so repeated statuses do not stack
     * dialogs; only its confirm action sets it back to null.
     */
    private var rideCanceledByDriverDialog: AlertDialog? = null
    private var rideFinishedDialog: AlertDialog? = null
    private var noDriversDialog: AlertDialog? = null

    private var mapIsReady: Boolean = false

    /**
     * Holds either a RideData or a RidePushData, whichever was processed last, so onMapReady can
     * draw its balloons once the map exists.
     */
    private var lastDataItem: Any? = null

    /**
     * The device's own location; the taxi is drawn here for CAR_ARRIVED and IN_PROGRESS, where the
     * feeds give no driver position.
     */
    private var lastLocationFromLocationService: LatLng? = null

    /**
     * Created lazily on the first requestLocationUpdate after the map is ready, then kept so
     * onStop and onStart can stop and restart it.
     */
    private var locationHelper: LocationHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityRideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Placeholders stay until a feed supplies driver or vehicle data.
        binding.driverNameTextView.text = "-"
        binding.carModelTextView.text = "-"
        binding.plateButton.text = "-"

        // Both cancel buttons start the same request; its outcome is handled in
        // observeCancelAction.
        listOf(binding.buttonCancel, binding.buttonDialogCancel).forEach {
            it.setOnClickListener { viewModel.cancelRide() }
        }

        binding.callButton.setOnClickListener {
            viewModel.lastPush()?.driver?.phone
            // makeCall picks the phone number itself and asks for CALL_PHONE first if needed.
            makeCall()
        }

        DataHolder.selectedCategoryType()?.let {
            binding.taxiImageView.setImageResource(it.bigDrawableId)
        }

        // Applies the stored status right away so the chip and texts show before the first poll;
        // the map is not ready yet, so markers are drawn later from onMapReady.
        DataHolder.rideStatus?.let { processRideStatus(it) }

        viewModel.statusData.observe(this, Observer { viewState: ViewState<RideData> ->
            val data = viewState.data as RideData? ?: return@Observer
            processRideStatus(data)
        })

        viewModel.pushData.observe(this, Observer { data: RidePushData ->
            processPush(data)
        })

        observeCancelAction()

        loadMap()
    }

    override fun onStart() {
        super.onStart()
        // Does nothing on the first start because the map is not ready yet; onMapReady starts the
        // updates then.
        requestLocationUpdate()
    }

    override fun onStop() {
        locationHelper?.stopLocationUpdates()
        super.onStop()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Leaving by back only finishes the screen; the ride is not cancelled.
        close()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The outcome is judged by the current CALL_PHONE state rather than by requestCode or
        // grantResults.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            return
        makeCall()
    }

    private fun close() {
        finish()
    }

    override fun onMapReady(map: GoogleMap) {
        // Makes a second callback a no-op, so the map and location helper are set up only once.
        if (mapIsReady) return

        this.map = map
        mapIsReady = true

        requestLocationUpdate()

        // Draws the balloons of whatever arrived before the map did; unknown item types are
        // ignored.
        when (val item = lastDataItem) {
            null -> Unit
            is RidePushData -> drawBalloons(item.origin, item.destination, item.route)
            is RideData -> drawBalloons(item.from, item.to, item.running?.route)
            else -> Unit
        }

        DataHolder.rideStatus?.let {
            // Padding is 50 dp in pixels, e.g. density 2.0 gives 100 px around the origin and
            // destination.
            map.center(it.from?.toLatLng(), it.to?.toLatLng(), (50 * resources.displayMetrics.density).toInt())
            processRideStatus(it)
        }
    }

    private fun loadMap() {
        val mapFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(R.id.supportMapFragment) as SupportMapFragment
        // The map is requested only once the fragment's view has been laid out
        mapFragment.view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so getMapAsync is requested once, not on every later
                // layout pass.
                mapFragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mapFragment.getMapAsync(this@RideActivity)
            }
        })
    }

    private fun processRideStatus(data: RideData) {
        // Stored and balloons drawn before the status check, so even data with an unknown status
        // is kept for onMapReady to replay.
        lastDataItem = data
        drawBalloons(data.from, data.to, data.running?.route)

        // An unrecognised status leaves the chip, texts and markers as they were.
        val rideStatus = data.statusType() ?: return

        showChip(rideStatus)
        fillDriverAndVehicle(data)

        // The searching overlay and its background show only while drivers are still being asked.
        binding.findingContainer.visibility = if (rideStatus == RideStatus.WAITING_DRIVERS_ANSWERS) View.VISIBLE else View.INVISIBLE
        binding.findingContainerBgView.visibility = if (rideStatus == RideStatus.WAITING_DRIVERS_ANSWERS) View.VISIBLE else View.INVISIBLE

        // The origin balloon shows while the car heads to the passenger, the destination balloon
        // once the car has arrived, and all markers hide in searching and terminal states.
        when (rideStatus) {
            RideStatus.WAITING_DRIVERS_ANSWERS -> {
                binding.buttonCancel.visibility = View.VISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
            }
            RideStatus.COULD_NOT_FIND_AVAILABLE_DRIVERS, RideStatus.DRIVERS_REJECTED -> {
                binding.buttonCancel.visibility = View.VISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onNoDrivers()
            }
            RideStatus.CANCELED_BY_PASSENGER -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
            }
            RideStatus.CANCELED_BY_DRIVER -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onRideCanceledByDriver()
            }
            RideStatus.CAR_ON_THE_WAY, RideStatus.WAITING_FOR_PASSENGER -> {
                binding.buttonCancel.visibility = View.VISIBLE
                hideMarkers(origin = false, destination = true, taxi = false)
                // The taxi position comes from the running driver; drawTaxi ignores it while null
                // or at 0,0.
                drawTaxi(data.categoryType(), data.running?.driver?.position?.toLatLng(), centerMap = true)
            }
            RideStatus.CAR_ARRIVED -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = false, taxi = false)
                // Here the device location is used, i.e. the passenger's phone stands for the car.
                drawTaxi(data.categoryType(), lastLocationFromLocationService, centerMap = true)
            }
            RideStatus.RIDE_ENDED -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onRideFinished()
            }
            else -> Unit
        }
    }

    private fun processPush(data: RidePushData) {
        // Same order as processRideStatus: store, draw balloons, then map the push status.
        lastDataItem = data
        drawBalloons(data.origin, data.destination, data.route)

        val rideStatus = data.statusType() ?: return

        showChip(rideStatus)
        fillDriverAndVehicle(data)

        binding.findingContainer.visibility = if (rideStatus == RideDataStatus.FINDING) View.VISIBLE else View.INVISIBLE
        binding.findingContainerBgView.visibility = if (rideStatus == RideDataStatus.FINDING) View.VISIBLE else View.INVISIBLE

        when (rideStatus) {
            RideDataStatus.FINDING, RideDataStatus.CANCELED_BY_PASSENGER -> {
                // One branch for both statuses; only the cancel button differs, shown while
                // searching and hidden after a passenger cancel.
                binding.buttonCancel.visibility = if (rideStatus == RideDataStatus.FINDING) View.VISIBLE else View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
            }

            RideDataStatus.NO_DRIVERS_AVAILABLE -> {
                binding.buttonCancel.visibility = View.VISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onNoDrivers()
            }

            RideDataStatus.CANCELED_BY_DRIVER -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onRideCanceledByDriver()
            }

            RideDataStatus.ON_THE_WAY -> {
                binding.buttonCancel.visibility = View.VISIBLE
                hideMarkers(origin = false, destination = true, taxi = false)
                // Push statuses carry the car location directly, so ON_THE_WAY and ARRIVED both
                // draw the taxi from it.
                drawTaxi(data.categoryType(), data.location.toLatLng(), centerMap = true)
            }

            RideDataStatus.ARRIVED -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = false, destination = true, taxi = false)
                drawTaxi(data.categoryType(), data.location.toLatLng(), centerMap = true)
            }

            RideDataStatus.IN_PROGRESS -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = false, taxi = false)
                drawTaxi(data.categoryType(), lastLocationFromLocationService, centerMap = true)
            }

            RideDataStatus.FINISHED -> {
                binding.buttonCancel.visibility = View.INVISIBLE
                hideMarkers(origin = true, destination = true, taxi = true)
                onRideFinished()
            }

            else -> Unit
        }
    }

    private fun showChip(@StringRes stringId: Int) {
        // Animates the chip's appearance and any layout changes it causes inside constraintLayout.
        TransitionManager.beginDelayedTransition(binding.constraintLayout)
        binding.chipView.setText(stringId)
        binding.chipView.visibility = View.VISIBLE
    }

    private fun showChip(status: RideDataStatus) {
        showChip(status.descriptionId)
    }

    private fun showChip(status: RideStatus) {
        showChip(status.descriptionId)
    }

    private fun fillDriverAndVehicle(data: RidePushData) {
        // Driver and vehicle are filled independently; a missing part keeps the text shown before.
        data.driver?.let {
            binding.driverNameTextView.text = it.name
            Glide.with(this)
                .load(it.photo)
                .circleAndFade()
                .into(binding.driverImageView)
        }

        data.vehicle?.let {
            binding.carModelTextView.text = it.model
            binding.plateButton.text = it.plate
        }
    }

    private fun fillDriverAndVehicle(data: RideData) {
        // All fields come from running.driver; without it the previous values stay.
        data.running?.driver?.let {
            binding.driverNameTextView.text = it.fullName
            binding.carModelTextView.text = it.carModel
            binding.plateButton.text = it.carPlate
            Glide.with(this)
                .load(it.photo)
                .circleAndFade()
                .into(binding.driverImageView)
        }
    }

    private fun drawTaxi(category: CategoryType?, location: LatLng?, centerMap: Boolean) {
        // Read before the guards so the distance checks compare against where the marker is now.
        val lastPosition = taxiMarker?.position

        // A 0,0 coordinate is treated as no fix, like null.
        if (!mapIsReady || location == null || (location.latitude == 0.0 && location.longitude == 0.0)) return
        // Movements shorter than 50 meters are ignored
        if (lastPosition != null && location.isEquals(lastPosition)) return
        if (lastPosition != null && location.distanceInMeters(lastPosition) < 50) return

        // The first valid location creates the marker with the category's top icon, or the default
        // taxi icon, and zooms to 15 without animating.
        if (taxiMarker == null) {
            taxiMarker = map.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(category?.topDrawableId ?: R.drawable.ic_taxi_ride))
                    .position(location)
            )

            if (centerMap)
                map.center(location, 15f, animated = true)

            return
        }

        if (location == taxiMarker?.position) return
        if (centerMap)
            // Passes null as the zoom when recentring on later moves.
            map.center(location, null, animated = true)

        val lastLatLng = taxiMarker!!.position
        val lastRotation = taxiMarker!!.rotation

        // Movement is interpolated linearly in degrees; e.g. from (10.0, 20.0) to (10.001,
        // 20.002), at 0.5 the marker sits at (10.0005, 20.001).
        val latitudeDistance = location.latitude - lastLatLng.latitude
        val longitudeDistance = location.longitude - lastLatLng.longitude

        // At the last frame the rotation reaches exactly location.angle(lastLatLng), because
        // lastRotation plus the full difference equals it.
        val rotationDifference = location.angle(lastLatLng).toFloat() - lastRotation

        // Moves and rotates the marker gradually towards the new location
        val animator = ValueAnimator
            .ofFloat(0f, 1f)
            .setDuration(170)

        animator.addUpdateListener {
            val floatValue = it.animatedValue as Float

            // taxiMarker is non-null here because this point is reached only after the marker
            // exists, and nothing sets it back to null.
            taxiMarker!!.rotation = lastRotation + rotationDifference * floatValue

            taxiMarker!!.position = LatLng(
                lastLatLng.latitude + latitudeDistance * floatValue,
                lastLatLng.longitude + longitudeDistance * floatValue
            )
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // Listeners are dropped when the animation ends so the finished animator holds no
                // reference to the marker.
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        })

        animator.start()
    }

    private fun drawBalloons(origin: Address?, destination: Address?, route: RideRouteInfo?) {
        // Skipped until the map is ready; onMapReady replays lastDataItem so nothing received
        // earlier is lost.
        if (!mapIsReady) return

        drawBalloon(AddressPointType.ORIGIN, origin, route)
        drawBalloon(AddressPointType.DESTINATION, destination, route)
    }

    private fun drawBalloon(type: AddressPointType, address: Address?, route: RideRouteInfo?) {
        // Addresses without text or coordinates draw nothing and leave any existing balloon as it
        // is.
        if (address == null || address.fullAddress().isNullOrBlank()) return
        val position = address.toLatLng() ?: return

        // An unchanged street and number keeps the old marker, even if the route passed in has
        // changed.
        if (address.sameStreetAndNumber(balloonMarkers[type]?.tag)) return

        // The old marker is removed before the new one is added, keeping one balloon per type.
        balloonMarkers[type]?.remove()

        // The balloon is a view filled with the address and route, then rendered to a bitmap for
        // the marker icon.
        balloonViews[type] = BalloonView(this, type).apply {
            fill(address, route)
        }

        balloonMarkers[type] = map.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(balloonViews[type]!!.toBitmap()))
                .position(position)
        ).apply {
            // Stored so the next call can compare addresses.
            tag = address
        }
    }

    /**
     * Arguments say what to hide: hideMarkers(origin = false, destination = true, taxi = false)
     * shows origin and taxi and hides destination; markers not yet created are skipped.
     */
    private fun hideMarkers(origin: Boolean, destination: Boolean, taxi: Boolean) {
        balloonMarkers[AddressPointType.ORIGIN]?.isVisible = !origin
        balloonMarkers[AddressPointType.DESTINATION]?.isVisible = !destination
        taxiMarker?.isVisible = !taxi
    }

    private fun onRideFinished() {
        // Statuses keep arriving from both feeds, so this guard keeps the dialog and the polling
        // stop to a single run.
        if (rideFinishedDialog != null) return

        // Stops status polling, since the ride is over.
        viewModel.cancelRequestRideStatusSchedule()

        rideFinishedDialog = showDefaultDialog(
            cancelable = true,
            message = getString(R.string.ride_finished),
            confirmText = R.string.button_ok,
            actionConfirm = {
                rideFinishedDialog = null
                close()
            }
        )
    }

    private fun onRideCanceledByDriver() {
        // Same single-run pattern as onRideFinished, with the driver-cancel message.
        if (rideCanceledByDriverDialog != null) return

        viewModel.cancelRequestRideStatusSchedule()

        rideCanceledByDriverDialog = showDefaultDialog(
            cancelable = true,
            title = getString(R.string.ops),
            message = getString(R.string.ride_canceled_by_driver),
            confirmText = R.string.button_ok,
            actionConfirm = {
                rideCanceledByDriverDialog = null
                close()
            }
        )
    }

    private fun onNoDrivers() {
        // Reached for no available drivers or all drivers rejecting; shown once, stops polling,
        // and closes on confirm.
        if (noDriversDialog != null) return

        viewModel.cancelRequestRideStatusSchedule()

        noDriversDialog = showDefaultDialog(
            cancelable = true,
            title = getString(R.string.ops),
            message = getString(R.string.ride_error_99_no_drivers),
            confirmText = R.string.button_ok,
            actionConfirm = {
                noDriversDialog = null
                close()
            }
        )
    }

    private fun makeCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without permission it only asks; onRequestPermissionsResult calls back into this
            // method once it is granted.
            requestPermission(Manifest.permission.CALL_PHONE, CALL_PERMISSION_REQUEST_CODE)
            return
        }

        // The phone number comes from the last push, else from the polled ride; with neither,
        // nothing is dialed.
        (viewModel.lastPush()?.driver?.phone ?: DataHolder.rideStatus?.running?.driver?.phoneNumber)?.let { this.makeCall(it) }
    }

    private fun observeCancelAction() {
        viewModel.cancelAction.observe(this, Observer {
            // LOADING dims the screen, ERROR restores it and shows the server error, and SUCCESS
            // closes the screen; other statuses are ignored.
            when (it.status) {
                ViewState.Status.LOADING -> showProgress()
                ViewState.Status.ERROR -> {
                    hideProgress()
                    showServerError(it.error)
                }
                ViewState.Status.SUCCESS -> {
                    hideProgress()
                    close()
                }
                else -> Unit
            }
        })
    }

    private fun showProgress() {
        // The grey overlay and progress bar are shown and hidden together.
        binding.greyImageView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.greyImageView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    private fun requestLocationUpdate() {
        // Called from onStart and onMapReady; before the map is ready nothing starts, so
        // onMapReady is what starts updates the first time.
        if (!mapIsReady) return

        if (locationHelper == null) {
            locationHelper = LocationHelper(
                this,
                object : LocationHelper.LocationHelperCallback {
                    override fun onLocationUpdate(location: Location?) {
                        // Only stores the location; the taxi moves to it on the next CAR_ARRIVED
                        // or IN_PROGRESS status.
                        lastLocationFromLocationService = location?.toLatLng()
                    }

                    // Permission, error and success callbacks do nothing, so without location the
                    // device position just stays null.
                    override fun onLocationPermissionNeeded(permission: String) {}

                    override fun onLocationRequestError(error: Exception) {}

                    override fun onLocationRequestSuccess() {}
                },
                LocationHelper.Mode.HIGH_PRIORITY
            )
        }
        // Runs on every call, so updates resume after onStop stopped them.
        locationHelper?.startLocationUpdates()
    }

    companion object {

        /**
         * Passed to requestPermission for CALL_PHONE.
         */
        private const val CALL_PERMISSION_REQUEST_CODE = 1

        /**
         * Carries no extras; the ride state comes from DataHolder and the view model.
         */
        fun newIntent(context: Context) = Intent(context, RideActivity::class.java)
    }
}
