/*
 * Asks the repository whether location permission is granted and returns the answer wrapped in an
 * MCIResult.
 */
package kit.merci.device.location.usecase

import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.domain.usecase.UseCase

import kit.merci.device.location.domain.repository.DeviceLocationRepository

class HasPermissionUseCase(private val repository: DeviceLocationRepository) :
    UseCase<HasPermissionUseCase.Params, Boolean>() {

    class Params

    /**
     * runCatching captures any exception from the permission check as a failed Result before
     * MCIResult.from receives it.
     */
    override suspend fun invoke(params: Params): MCIResult<Boolean> = MCIResult.from(runCatching {
        repository.hasLocationPermission()
    })
}
