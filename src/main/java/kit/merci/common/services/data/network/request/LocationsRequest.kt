/*
 * Wraps LocationRequest samples in a list serialized under the locations key.
 */
package kit.merci.common.services.data.network.request

data class LocationsRequest(
    val locations: List<LocationRequest>
)
