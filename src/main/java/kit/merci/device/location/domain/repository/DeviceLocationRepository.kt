/*
 * Declares the location source contract: its mode and options, a synchronous permission check, and
 * a suspending lookup whose failures travel inside Result.
 */
package kit.merci.device.location.domain.repository

import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult

interface DeviceLocationRepository {
    val mode: MCILocationMode
    val options: MCILocationRequestOptions
    fun hasLocationPermission(): Boolean

    suspend fun getLocation(): Result<MCILocationResult>
}
