package kit.merci.device.location.data.repository

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.domain.repository.DeviceLocationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// [DeviceLocationRepository] implementation, that uses [FusedLocationProviderClient] to get the device location.
//
// The last known location is returned; if it is missing, the current location can be requested as a fallback.
// The permission that needs to be granted by user is given by [MCILocationMode.permission].
//
// @param [mode] - [MCILocationMode] to request location in.
// @param [options] - [MCILocationRequestOptions] to configure location request.
internal class DeviceLocationDefaultRepository(
    override val mode: MCILocationMode,
    override val options: MCILocationRequestOptions,
) : DeviceLocationRepository, KoinComponent {

    // Settings the cancellation source to cancel the current location request if needed.
    private var cancellationSource: CancellationTokenSource? = null

    // Lazy initialization of the [FusedLocationProviderClient].
    private val locationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(inject<Application>().value)
    }

    override fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            inject<Application>().value, mode.permission,
        ) == PackageManager.PERMISSION_GRANTED
    }

    override suspend fun getLocation(): Result<MCILocationResult> {
        // Missing permission is reported as a success result; the option only picks which outcome
        // the caller receives.
        if (!hasLocationPermission()) {
            return if (options.shouldRequestPermissionsAutomatically) {
                Result.success(MCILocationResult.PermissionNeeded)
            } else {
                Result.success(MCILocationResult.PermissionDenied)
            }
        }

        // Tasks.await blocks the current thread until the task completes; any thrown error is
        // captured instead of propagated.
        val lastLocation = runCatching { Tasks.await(locationProvider.lastLocation) }
        // Only a successful null result triggers the fallback; an error is returned as a failure
        // without trying the current location.
        if (lastLocation.isSuccess && lastLocation.getOrNull() == null && options.shouldFallbackToCurrentLocation) {
            return getCurrentLocation(options)
        }
        // With the fallback disabled, Success may carry a null location.
        return if (lastLocation.isSuccess) {
            Result.success(MCILocationResult.Success(lastLocation.getOrNull()))
        } else {
            Result.failure(lastLocation.exceptionOrNull()!!)
        }
    }

    // Get the current location from the [locationProvider].
    private suspend fun getCurrentLocation(options: MCILocationRequestOptions): Result<MCILocationResult> {
        // Cancel the previous cancellation source and create a new one
        // to request a new location and ignore previous results.
        runCatching { cancellationSource?.cancel() }
        // Kept so the next fallback request can cancel this one.
        val source = CancellationTokenSource().also { cancellationSource = it }

        // Get the current location from the [locationProvider]
        // with a limit on the maximum duration of the request.
        val result = runCatching {
            val task = locationProvider.getCurrentLocation(
                com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                source.token,
            )
            // If no result arrives within allowedDurationMs (for example 5000 ms), await throws a
            // timeout, which becomes a failure result.
            Tasks.await(task, options.allowedDurationMs, TimeUnit.MILLISECONDS)
        }
        return if (result.isSuccess) {
            // The provider may complete with no location, so Success can hold null.
            Result.success(MCILocationResult.Success(result.getOrNull()))
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
