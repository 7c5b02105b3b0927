/*
 * Reads the device location from the repository and converts whatever it returns into an
 * MCIResult. No input is needed.
 */
package kit.merci.device.location.usecase

import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.domain.usecase.UseCase

import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.domain.repository.DeviceLocationRepository

class GetLocationUseCase(private val repository: DeviceLocationRepository) :
    UseCase<GetLocationUseCase.Params, MCILocationResult>() {

    /**
     * Holds no data. It exists only to fill the UseCase parameter type.
     */
    class Params

    override suspend fun invoke(params: Params): MCIResult<MCILocationResult> =
        MCIResult.from(repository.getLocation())
}
