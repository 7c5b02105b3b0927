/*
 * Declares the Koin definitions for device location: a repository built from a mode and options,
 * two use cases, and a view model, each created fresh per request from parameters the caller
 * supplies.
 */
package kit.merci.device.location.di

import kit.merci.device.location.data.repository.DeviceLocationDefaultRepository
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.repository.DeviceLocationRepository
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kit.merci.device.location.usecase.GetLocationUseCase
import kit.merci.device.location.usecase.HasPermissionUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

internal val deviceLocationModule = module {
    // Callers must pass the mode and then the options as parameters; the bind lets lookups by
    // DeviceLocationRepository get this implementation.
    factory { (mode: MCILocationMode, options: MCILocationRequestOptions) ->
        DeviceLocationDefaultRepository(mode, options)
    } bind DeviceLocationRepository::class
    factory { params -> HasPermissionUseCase(params.get()) }
    factory { params -> GetLocationUseCase(params.get()) }
    // androidApplication() needs Koin started with an Android context; the view model is given the
    // IO dispatcher.
    viewModel { params ->
        DeviceLocationViewModel(
            application = androidApplication(),
            dispatcher = Dispatchers.IO,
            mode = params.get(),
            options = params.get(),
        )
    }
}
