// Stand-in backend for tests and the start example: the endpoints of withdraw (merchants nearby).
package stubs.server

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Withdraw's part of the state: the merchants where cash can be withdrawn. */
class WithdrawState {
    data class Merchant(val id: String, var name: String, var description: String, val latitude: Double, val longitude: Double,
                        var shortAddress: String?)

    /** Merchants farther than this from the asked point are left out. */
    @Volatile var radiusKm = 20.0

    val merchants = mutableListOf(
        Merchant(ServerCrypto.randomHex(12), "Padaria Central", "Bakery", -23.5505, -46.6333, "Praça da Sé, 100"),
        Merchant(ServerCrypto.randomHex(12), "Mercado Paulista", "Supermarket", -23.5614, -46.6559, "Av. Paulista, 1000"),
        Merchant(ServerCrypto.randomHex(12), "Farmácia Liberdade", "Drugstore", -23.5587, -46.6347, "Rua da Liberdade, 50"),
        Merchant(ServerCrypto.randomHex(12), "Posto Copacabana", "Gas station", -22.9711, -43.1822, "Av. Atlântica, 2000"),
    )
}

/** Great-circle distance in km. */
internal fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return r * 2 * atan2(sqrt(a), sqrt(1 - a))
}

internal fun distanceText(km: Double): String =
    if (km < 1) "${(km * 1000).toInt()} m" else String.format(java.util.Locale.US, "%.1f km", km)

fun Router.withdrawRoutes(server: StubServer) {
    val withdraw = server.state.part { WithdrawState() }

    // WalletApi.requestWithdrawEstablishments ?latitude&longitude[&limit&page] -> List<MCIEstablishment>:
    // with a point, the merchants within the radius, nearest first, with their distance; without one, all by name.
    get("/api/v1/customers/withdrawal/merchants", Access.CLIENT) { call ->
        val lat = call.query["latitude"]?.toDoubleOrNull()
        val lng = call.query["longitude"]?.toDoubleOrNull()
        val found = synchronized(withdraw) { withdraw.merchants.toList() }.map { m ->
            m to if (lat != null && lng != null) distanceKm(lat, lng, m.latitude, m.longitude) else null
        }.filter { (_, km) -> km == null || km <= withdraw.radiusKm }
            .sortedWith(compareBy({ it.second ?: 0.0 }, { it.first.name }))
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 }
        val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        (if (limit == null) found else found.drop((page - 1) * limit).take(limit)).map { (m, km) ->
            linkedMapOf(
                "id" to m.id, "name" to m.name, "description" to m.description,
                "location" to mapOf("latitude" to m.latitude, "longitude" to m.longitude,
                    "distance" to (km?.let(::distanceText) ?: ""), "horizontal-accurrancy" to 0.0),
                "address" to m.shortAddress?.let { mapOf("short-address" to it) },
            )
        }
    }
}
