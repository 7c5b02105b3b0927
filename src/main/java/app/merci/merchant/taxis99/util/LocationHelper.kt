/*
 * Wraps the fused location provider for one activity. It chooses a permission and request settings
 * from `Mode`, checks the device location settings, and only after that check succeeds subscribes
 * to updates, relaying each batch to `LocationHelperCallback`. The helper itself is the
 * `LocationCallback` registered with the client. `isLocationStarted` is shared by start, stop and
 * the asynchronous settings check: it is set before the check and cleared on failure or stop. It
 * is tested again on success, so a stop made while the check is pending leaves no subscription.
 * Repeated start calls are ignored until the flag is cleared.
 */
package app.merci.merchant.taxis99.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse

class LocationHelper(
    private val activity: Activity,
    private val callback: LocationHelperCallback,
    private val mode: Mode
) : LocationCallback() {

    enum class Mode {
        HIGH_PRIORITY,
        MEDIUM_PRIORITY,
        LOW_PRIORITY,
        DISABLED
    }

    /**
     * True from the moment a permitted start begins until stop or a failed settings check; it
     * blocks duplicate registrations.
     */
    private var isLocationStarted = false
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * Only `LOW_PRIORITY` asks for coarse location. Every other mode asks for fine location,
     * including `DISABLED`, which never requests updates.
     */
    val permission = when (mode) {
        Mode.LOW_PRIORITY -> Manifest.permission.ACCESS_COARSE_LOCATION
        else -> Manifest.permission.ACCESS_FINE_LOCATION
    }

    fun startLocationUpdates() {
        if (mode == Mode.DISABLED || isLocationStarted) return

        // Without the permission nothing starts and the flag stays false, so the caller can obtain
        // the permission and call start again.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            isLocationStarted = true

            // Intervals are in milliseconds. The high mode targets 20 s, medium 60 s and low 300
            // s; medium and low accept updates as often as every 5 s.
            val locationRequest = LocationRequest.create().apply {
                when (mode) {
                    Mode.HIGH_PRIORITY -> {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        interval = 20000
                        fastestInterval = 16
                    }
                    Mode.MEDIUM_PRIORITY -> {
                        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        interval = 60000
                        fastestInterval = 5000
                    }
                    Mode.LOW_PRIORITY -> {
                        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        interval = 300000
                        fastestInterval = 5000
                    }
                    else -> {}
                }
            }

            // The settings check is built from the same request, so the device settings are tested
            // against this mode's priority.
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)

            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(builder.build())

            // Clearing the flag lets a later start retry. The exception goes to the caller to
            // handle.
            task.addOnFailureListener {
                isLocationStarted = false
                callback.onLocationRequestError(it)
            }.addOnSuccessListener { _: LocationSettingsResponse ->
                // Updates stopped while the check was pending are not requested.
                if (!isLocationStarted) return@addOnSuccessListener
                callback.onLocationRequestSuccess()
                // Updates are delivered on the looper of the thread running this listener.
                Looper.myLooper()?.let {
                    fusedLocationClient.requestLocationUpdates(locationRequest, this, it)
                }
            }

        } else {
            callback.onLocationPermissionNeeded(permission)
        }
    }

    fun stopLocationUpdates() {
        // Calling stop when nothing was started does nothing.
        if (isLocationStarted) {
            fusedLocationClient.removeLocationUpdates(this)
            isLocationStarted = false
        }
    }

    // LocationCallback Implementation
    override fun onLocationResult(locationResult: LocationResult) {
        // Each batch is reduced to its most recent location.
        callback.onLocationUpdate(locationResult.lastLocation)
    }

    /**
     * `onLocationPermissionNeeded` receives the permission chosen by the mode, so the caller
     * requests the right one.
     */
    interface LocationHelperCallback {
        fun onLocationPermissionNeeded(permission: String)
        fun onLocationRequestError(error: Exception)
        fun onLocationRequestSuccess()
        fun onLocationUpdate(location: Location?)
    }
}
