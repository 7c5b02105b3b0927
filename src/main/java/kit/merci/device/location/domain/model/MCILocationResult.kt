/*
 * Models a location outcome: two permission states, or success with a possibly null location.
 */
package kit.merci.device.location.domain.model

import android.location.Location

sealed class MCILocationResult {
    object PermissionDenied : MCILocationResult()
    object PermissionNeeded : MCILocationResult()
    data class Success(val location: Location?) : MCILocationResult()
}
