/*
 * Provides map helpers: distance, heading and equality on LatLng, conversions to and from
 * Coordinates, Location and MCILocation, and GoogleMap camera and route drawing. distanceInMeters
 * delegates to greatCircleInKilometers, which reads only its four arguments. Camera helpers return
 * early on null input. drawRoute adds markers and a polyline straight onto the map.
 */
package app.merci.merchant.taxis99.util.exts

import android.content.res.Resources
import android.location.Location

import androidx.core.content.res.ResourcesCompat

import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Coordinates
import app.merci.merchant.taxis99.data.model.Route

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.util.MerciLogger

import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/* LatLng */
const val PI_RAD = Math.PI / 180.0

/**
 * Scales kilometres to metres, so 1.2 km becomes 1200.0.
 */
inline fun LatLng.distanceInMeters(latLng2: LatLng) = (greatCircleInKilometers(latitude, longitude, latLng2.latitude, latLng2.longitude) * 1000)

fun LatLng.greatCircleInKilometers(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    val phi1 = lat1 * PI_RAD
    val phi2 = lat2 * PI_RAD
    val lam1 = long1 * PI_RAD
    val lam2 = long2 * PI_RAD

    // Spherical law of cosines: the acos angle times 6371.01 gives kilometres. Clamping stops
    // rounding noise such as 1.0000000000000002 for two equal points from making acos return NaN.
    return 6371.01 * acos((sin(phi1) * sin(phi2) + cos(phi1) * cos(phi2) * cos(lam2 - lam1)).coerceIn(-1.0, 1.0))
}

/**
 * Transform a [LatLng] instance to [Coordinates].
 * @return [Coordinates] instance.
 */
fun LatLng.toCoordinates(): Coordinates = Coordinates(latitude, longitude)

fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}

fun Location.toLatLng() = LatLng(latitude, longitude)

fun GoogleMap.center(origin: LatLng?, destination: LatLng?, paddingPx: Int) {
    if (origin == null || destination == null) return

    // Min and max order the corners, so the bounds are valid whichever point lies further north or
    // east.
    val south = min(origin.latitude, destination.latitude)
    val north = max(origin.latitude, destination.latitude)
    val west = min(origin.longitude, destination.longitude)
    val east = max(origin.longitude, destination.longitude)

    try {
        animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(south, west), LatLng(north, east)), paddingPx))
    } catch (e: IllegalArgumentException) {
        // A failure building or applying the update is only logged, and the camera stays put.
        MerciLogger.debug(throwable = e)
    }
}

fun GoogleMap.center(location: LatLng?, zoom: Float?, animated: Boolean) {
    if (location == null) return

    // With no zoom the camera recentres at its current zoom level.
    val emCamera = if (zoom == null)
        CameraUpdateFactory.newLatLng(location)
    else
        CameraUpdateFactory.newLatLngZoom(location, zoom)

    if (animated) animateCamera(emCamera)
    else moveCamera(emCamera)
}

/**
 * Yields null for a null name and for a name matching no constant; matching is case-sensitive.
 */
inline fun <reified T : Enum<T>> optionalEnumValueOf(name: String?) =
    name?.let { try { enumValueOf<T>(it) } catch (e: IllegalArgumentException) { null } }

private const val DASH_LENGTH_PX = 40f
private const val GAP_LENGTH_PX = 30f

fun GoogleMap.drawRoute(resources: Resources, showPins: Boolean, route: Route): Polyline {
    val polyline = PolylineOptions()
        .color(ResourcesCompat.getColor(resources, R.color.mci_yellow, null))
        .geodesic(true)
        .pattern(listOf<PatternItem>(Dash(DASH_LENGTH_PX), Gap(GAP_LENGTH_PX)))

    // A missing coordinate becomes 0.0, and only these two points are added, so the line runs
    // straight from start to end.
    val listLog = listOf(
        LatLng(route.startLat ?: 0.0, route.startLng ?: 0.0),
        LatLng(route.endLat ?: 0.0, route.endLng ?: 0.0)
    ).also { it.forEach { latLng -> polyline.add(latLng) } }

    // Red pin marks the start, green the end; the markers are not returned to the caller.
    if (showPins) {
        addMarker(MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red_small))
            .position(listLog.first()))

        addMarker(MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_green_small))
            .position(listLog.last()))
    }

    return addPolyline(polyline)
}

/**
 * Treats degree differences as flat x/y, giving the heading from other to this clockwise from
 * north in [0, 360): due east gives 90, due west gives -90 shifted to 270.
 */
fun LatLng.angle(other: LatLng) = Math.toDegrees(atan2(longitude-other.longitude, latitude-other.latitude)).let { if(it < 0) it + 360 else it }

/**
 * Compares values rounded to six decimals as text, so 1.0000001 and 1.0000004 both become 1.000000
 * and match; a latitude mismatch returns false before longitude is checked.
 */
fun LatLng.isEquals(latLngComp: LatLng): Boolean {
    val lat = String.format("%.6f", this.latitude)
    val latComp = String.format("%.6f", latLngComp.latitude)
    if (lat != latComp)
        return false
    val lng = String.format("%.6f", this.longitude)
    val lngComp = String.format("%.6f", latLngComp.longitude)
    if (lng != lngComp)
        return false
    return true
}
/* MCILocation */

fun MCILocation.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}
