/*
 * Exposes device location to the UI layer through two use cases that share one repository. The
 * repository is built with this view model's mode and options, and both use cases receive that
 * same instance. Location lookups run on the dispatcher passed to the constructor.
 */
package kit.merci.device.location.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.data.network.response.MCIResult

import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.domain.repository.DeviceLocationRepository
import kit.merci.device.location.usecase.GetLocationUseCase
import kit.merci.device.location.usecase.HasPermissionUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DeviceLocationViewModel(
    application: Application,
    private val dispatcher: CoroutineDispatcher,
    val mode: MCILocationMode,
    private val options: MCILocationRequestOptions,
) : AndroidViewModel(application), KoinComponent {

    /**
     * Koin's inject is lazy, so the repository is only built on first access.
     */
    private val repository: DeviceLocationRepository by inject {
        parametersOf(mode, options)
    }

    /**
     * Reading repository here builds it first if neither use case has been resolved yet.
     */
    private val hasPermissionUseCase: HasPermissionUseCase by inject {
        parametersOf(repository)
    }
    private val getLocationUseCase: GetLocationUseCase by inject {
        parametersOf(repository)
    }

    // Anything other than a successful true result counts as no permission
    suspend fun hasLocationPermission(): Boolean {
        return (hasPermissionUseCase(HasPermissionUseCase.Params()) as? MCIResult.Success)?.value ?: false
    }

    suspend fun getLocation(): MCIResult<MCILocationResult?> {
        // Running on the injected dispatcher means callers need not switch threads themselves.
        return withContext(dispatcher) {
            getLocationUseCase(GetLocationUseCase.Params())
        }
    }

}
