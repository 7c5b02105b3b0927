/*
 * Maps each location accuracy level to the Android permission string it requires.
 */
package kit.merci.device.location.domain.model

enum class MCILocationMode(val permission: String) {
    COARSE("android.permission.ACCESS_COARSE_LOCATION"),
    FINE("android.permission.ACCESS_FINE_LOCATION")
}
