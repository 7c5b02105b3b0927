// Stand-in backend for tests and the start example: the endpoints of the taxi plug-in (TaxisApi, GeolocationApi).
// JSON names follow the plug-in's models (@SerializedName); absent optional values are left out.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin

fun Router.taxisRoutes(server: StubServer) {
    val state = server.state
    fun taxis() = state.part { TaxisState() }.apply { takePaidRides(state.part { CheckoutState() }) }

    // TaxisApi.fetchCustomerAddress -> List<UserAddress>.
    get("/api/v1/customers/99/addresses") { call -> taxis().addressesOf(call.me.vat).map { it.json() } }

    // TaxisApi.saveAddress: AddressRequest -> the saved UserAddress. A new address must say its type.
    post("/api/v1/customers/99/address") { call ->
        val type = call.string("type")?.takeIf { it in TAXI_ADDRESS_TYPES }
            ?: throw HttpError(400, "Invalid address", "The address type must be one of $TAXI_ADDRESS_TYPES.")
        val place = call.place()
        taxis().saveAddress(call.me.vat, type, place, call.string("name")).json()
    }

    // TaxisApi.updateAddress: AddressRequest -> the updated UserAddress; its type stays.
    put("/api/v1/customers/99/address/{customer_address_id}") { call ->
        val saved = taxis().addressesOf(call.me.vat).firstOrNull { it.id == call.params["customer_address_id"] }
            ?: throw HttpError(404, "Address not found", "This address is not among your saved addresses.")
        val place = call.place()
        saved.place = place
        call.string("name")?.let { saved.name = it }
        saved.json()
    }

    // GeolocationApi.searchAddress: {text, latitude, longitude} -> the places matching every word, nearest first.
    post("/api/v1/maps/textsearch", Access.CLIENT) { call ->
        val text = call.string("text")?.trim().orEmpty()
        if (text.isEmpty()) throw HttpError(400, "Invalid search", "Type an address to search.")
        val lat = call.double("latitude")
        val lng = call.double("longitude")
        val words = folded(text).split(Regex("\\s+"))
        taxis().places
            .filter { p -> words.all { w -> w in folded("${p.name} ${p.formatted}") } }
            .sortedBy { distanceMeters(lat, lng, it.latitude, it.longitude) }
            .take(10)
            .map { it.searchItemJson() }
    }

    // TaxisApi.requestBudget: BudgetsRequest -> Budget, one price a category, from the distance.
    post("/api/v1/customers/99/budget") { call ->
        if (call.string("customer-id") != call.me.id) throw HttpError(403, "Access denied", "The budget is for another customer.")
        val from = call.double("from-lat") to call.double("from-long")
        val to = call.double("to-lat") to call.double("to-long")
        if (call.json().get("location")?.isJsonObject != true) throw HttpError(400, "Invalid request", "Missing the device location.")
        val budget = taxis().budget(call.me.vat, from, to)
        linkedMapOf("transaction-id" to budget.transactionId, "categories" to budget.fares.map { (category, fare) ->
            linkedMapOf("id" to category.id, "name" to category.title, "eta" to category.eta, "lower-fare" to taxiMoney(fare),
                "upper-fare" to taxiMoney(fare * 1.2), "currency-code" to "R$")
        })
    }

    // TaxisApi.fetchRideStatus -> CustomerRideStatusResult: the running ride (or none), the last destinations, the saved addresses.
    get("/api/v1/customers/99/ride") { call ->
        val t = taxis()
        val vat = call.me.vat
        linkedMapOf(
            "ride" to t.runningRideOf(vat)?.json(),
            "last-rides" to t.ridesOf(vat).sortedByDescending { it.createdAt }.map { it.to }.distinct().take(5).map { it.json() },
            "addresses" to t.addressesOf(vat).map { it.json() },
        )
    }

    // TaxisApi.fetchCurrentRideStatus -> RideData; each poll moves the ride one step on.
    get("/api/v1/customers/99/ride/{ride_id}") { call ->
        val ride = taxis().rideOf(call.me.vat, call.params["ride_id"])
        ride.advance(taxis().driversAvailable)
        ride.json()
    }

    // TaxisApi.cancelRide -> the cancelled RideData; a ride that is over or on its way to the destination can't be cancelled.
    delete("/api/v1/customers/99/ride/{ride_id}") { call ->
        val ride = taxis().rideOf(call.me.vat, call.params["ride_id"])
        if (ride.status !in TAXI_CANCELLABLE) {
            throw HttpError(422, "Ride not cancelled", "A ride that is ${ride.status} can't be cancelled.")
        }
        ride.status = "CANCELED_BY_PASSENGER"
        ride.json()
    }

    // TaxisApi.fetchHistory -> List<Transaction>: the paid rides, newest first (cancelled ones were refunded).
    get("/api/v1/customers/99/history") { call ->
        taxis().ridesOf(call.me.vat).filter { it.status != "CANCELED_BY_PASSENGER" && it.status !in TAXI_REFUSED }
            .sortedByDescending { it.createdAt }
            .map { r ->
                linkedMapOf("id" to r.transactionId, "amount" to taxiMoney(r.amount), "receipt" to null, "address" to r.to.json(),
                    "location" to mapOf("latitude" to r.from.latitude, "longitude" to r.from.longitude), "created-at" to taxiDate(r.createdAt))
            }
    }
}

private val TAXI_ADDRESS_TYPES = listOf("home", "company")
private val TAXI_CANCELLABLE = setOf("WAITING_DRIVERS_ANSWERS", "CAR_ON_THE_WAY", "WAITING_FOR_PASSENGER")
private val TAXI_REFUSED = setOf("COULDNT_FIND_AVAILABLE_DRIVERS", "DRIVERS_REJECTED")
private val TAXI_FINAL = TAXI_REFUSED + setOf("CANCELED_BY_DRIVER", "CANCELED_BY_PASSENGER", "RIDE_ENDED")

private fun Call.double(name: String): Double =
    json().get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }
        ?: throw HttpError(400, "Invalid request", "Missing $name.")

/** The place of an AddressRequest: latitude, longitude, full-address and reference. */
private fun Call.place(): TaxisState.Place {
    val lat = double("latitude")
    val lng = double("longitude")
    if (lat !in -90.0..90.0 || lng !in -180.0..180.0) throw HttpError(400, "Invalid address", "The coordinates are out of range.")
    val full = string("full-address")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Invalid address", "Missing the full address.")
    return TaxisState.Place(lat, lng, full, string("reference"))
}

private fun taxiMoney(v: Double) = String.format(Locale.US, "%.2f", v)

private fun taxiDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

private fun folded(s: String) = java.text.Normalizer.normalize(s.lowercase(Locale.ROOT), java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

internal fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.PI / 180
    val c = sin(lat1 * r) * sin(lat2 * r) + cos(lat1 * r) * cos(lat2 * r) * cos((lng2 - lng1) * r)
    return 6371010.0 * acos(c.coerceIn(-1.0, 1.0))
}

/** The taxi plug-in's part of the state: places to search, saved addresses, budgets and rides. */
class TaxisState {

    /** A point with its address text (Address on the wire: latitude, longitude, full-address, street, number, reference). */
    data class Place(val latitude: Double, val longitude: Double, val fullAddress: String, val reference: String? = null,
                     val street: String? = null, val number: String? = null) {
        fun json() = linkedMapOf("latitude" to latitude, "longitude" to longitude, "full-address" to fullAddress,
            "street" to street, "number" to number, "reference" to reference)
    }

    /** A searchable place (AddressSearchItem). */
    data class Known(val name: String, val street: String, val number: String, val district: String, val latitude: Double, val longitude: Double) {
        val address get() = "$street, $number"
        val formatted get() = "$street, $number - $district, Porto Alegre - RS"
        fun place() = Place(latitude, longitude, formatted, null, street, number)
        fun searchItemJson() = linkedMapOf("name" to name, "address" to address, "formatted-address" to formatted,
            "coordinates" to mapOf("latitude" to latitude, "longitude" to longitude))
    }

    /** A saved address (UserAddress), of type home or company. */
    class Saved(val id: String, val vat: String, val type: String, var place: Place, var name: String?) {
        fun json() = linkedMapOf("id" to id, "type" to type, "address" to place.json(), "name" to name)
    }

    /** A car category: its wire id, name, minutes away, and fare (base + per km). */
    enum class CarCategory(val id: String, val title: String, val eta: Int, val base: Double, val perKm: Double) {
        POP("pop99", "Pop", 3, 4.0, 1.6),
        TOP("top99", "Top", 5, 6.0, 2.4),
        TURBO_TAXI("turbo-taxi", "Turbo táxi", 4, 5.5, 2.2),
        REGULAR_TAXI("regular-taxi", "Táxi comum", 6, 5.0, 2.8),
    }

    class Budget(val transactionId: String, val vat: String, val from: Pair<Double, Double>, val to: Pair<Double, Double>,
                 val fares: Map<CarCategory, Double>, var used: Boolean = false)

    data class Driver(val id: Long, val name: String, val phone: String, val carModel: String, val carPlate: String)

    /** A ride; [step] counts the polls that moved it on. */
    class Ride(val id: String, val vat: String, val transactionId: String, val category: CarCategory, val amount: Double,
               val from: Place, val to: Place, val phone: String, val driver: Driver, val createdAt: Long = System.currentTimeMillis()) {
        var status = "WAITING_DRIVERS_ANSWERS"
        /** Where the driver is: starts 40% of the trip's length away from the origin, on the far side. */
        var driverAt: Pair<Double, Double>? = null
        private var polls = 0

        /** One poll: waiting -> on the way (twice, nearing) -> waiting for the passenger -> arrived (travelling) -> ended. */
        fun advance(driversAvailable: Boolean) {
            if (status in TAXI_FINAL) return
            polls++
            val (fLat, fLng) = from.latitude to from.longitude
            val (tLat, tLng) = to.latitude to to.longitude
            fun towards(k: Double) = (fLat + (tLat - fLat) * k) to (fLng + (tLng - fLng) * k)
            when (status) {
                "WAITING_DRIVERS_ANSWERS" -> if (!driversAvailable) status = "COULDNT_FIND_AVAILABLE_DRIVERS"
                    else { status = "CAR_ON_THE_WAY"; driverAt = towards(-0.4) }
                "CAR_ON_THE_WAY" -> if (driverAt != towards(-0.2)) driverAt = towards(-0.2)
                    else { status = "WAITING_FOR_PASSENGER"; driverAt = towards(0.0) }
                "WAITING_FOR_PASSENGER" -> { status = "CAR_ARRIVED"; driverAt = towards(0.5) }
                "CAR_ARRIVED" -> { status = "RIDE_ENDED"; driverAt = towards(1.0) }
            }
        }

        /** Time (s) and distance (m) left to the next point: the origin while coming, the destination while travelling. */
        private fun route(): Map<String, Long>? {
            val (lat, lng) = driverAt ?: return null
            val target = if (status == "CAR_ARRIVED" || status == "RIDE_ENDED") to else from
            val meters = distanceMeters(lat, lng, target.latitude, target.longitude)
            return mapOf("time" to (meters / 7.0).roundToLong(), "distance" to meters.roundToLong())
        }

        fun json(): Map<String, Any?> = linkedMapOf(
            "from" to from.json(), "phone-number" to phone, "category-id" to category.id, "to" to to.json(), "status" to status,
            "running" to linkedMapOf(
                "ride-id" to id,
                "driver" to driverAt?.let { (lat, lng) ->
                    linkedMapOf("driver-id" to driver.id, "full-name" to driver.name, "phone-number" to driver.phone,
                        "car-model" to driver.carModel, "car-plate" to driver.carPlate, "position" to mapOf("latitude" to lat, "longitude" to lng))
                },
                "route" to route(),
                "sms-started-sent" to (status != "WAITING_DRIVERS_ANSWERS"),
                "sms-driver-canceled-sent" to (status == "CANCELED_BY_DRIVER"),
            ),
        )

        /** The push the server would send now (RidePushData: lowercase statuses, category names of the push). */
        fun pushJson(at: Long = System.currentTimeMillis()): String {
            val pushStatus = when (status) {
                "WAITING_DRIVERS_ANSWERS" -> "finding"
                "COULDNT_FIND_AVAILABLE_DRIVERS", "DRIVERS_REJECTED" -> "no-drivers-available"
                "CAR_ON_THE_WAY" -> "on-the-way"
                "WAITING_FOR_PASSENGER" -> "arrived"
                "CAR_ARRIVED" -> "in-progress"
                "CANCELED_BY_DRIVER" -> "canceled-by-driver"
                "CANCELED_BY_PASSENGER" -> "canceled-by-passenger"
                else -> "finished"
            }
            val pushCategory = when (category) {
                CarCategory.POP -> "99POP"; CarCategory.TOP -> "99TOP"
                CarCategory.TURBO_TAXI -> "99TAXI"; CarCategory.REGULAR_TAXI -> "REGULAR-TAXI"
            }
            val (lat, lng) = driverAt ?: (from.latitude to from.longitude)
            return StubServer.gson.toJson(linkedMapOf(
                "id" to id, "status" to pushStatus, "category" to pushCategory, "origin" to from.json(), "destination" to to.json(),
                "driver" to driverAt?.let { mapOf("name" to driver.name, "phone" to driver.phone) },
                "vehicle" to driverAt?.let { mapOf("model" to driver.carModel, "plate" to driver.carPlate) },
                "location" to mapOf("latitude" to lat, "longitude" to lng), "route" to route(), "created-at" to taxiDate(at),
            ))
        }
    }

    /** Places that the text search finds. */
    val places = mutableListOf(
        Known("Mercado Público", "Largo Glênio Peres", "s/n", "Centro Histórico", -30.0277, -51.2287),
        Known("Auditório Araújo Vianna", "Av. Osvaldo Aranha", "685", "Bom Fim", -30.0339, -51.2128),
        Known("Parque Farroupilha", "Av. João Pessoa", "1000", "Farroupilha", -30.0372, -51.2150),
        Known("Parque Moinhos de Vento", "Rua Comendador Caminha", "s/n", "Moinhos de Vento", -30.0270, -51.2010),
        Known("Estação Rodoviária", "Largo Vespasiano Júlio Veppo", "70", "Centro Histórico", -30.0223, -51.2185),
        Known("Aeroporto Salgado Filho", "Av. Severo Dullius", "90010", "São João", -29.9939, -51.1711),
        Known("Usina do Gasômetro", "Av. Presidente João Goulart", "551", "Centro Histórico", -30.0343, -51.2417),
        Known("Shopping Praia de Belas", "Av. Praia de Belas", "1181", "Praia de Belas", -30.0490, -51.2280),
    )
    val drivers = mutableListOf(
        Driver(7001, "João da Silva", "51999990001", "Chevrolet Onix", "IXA-1B23"),
        Driver(7002, "Maria Souza", "51999990002", "Fiat Argo", "IZB-4C56"),
    )
    /** When false, a new ride ends with COULDNT_FIND_AVAILABLE_DRIVERS at its first poll. */
    @Volatile var driversAvailable = true

    val saved = mutableListOf<Saved>()
    val budgets = mutableMapOf<String, Budget>()
    val rides = mutableListOf<Ride>()

    fun addressesOf(vat: String) = saved.filter { it.vat == vat }

    fun saveAddress(vat: String, type: String, place: Place, name: String?): Saved =
        Saved(UUID.randomUUID().toString(), vat, type, place, name).also { saved += it }

    fun budget(vat: String, from: Pair<Double, Double>, to: Pair<Double, Double>): Budget {
        listOf(from, to).forEach { (lat, lng) ->
            if (lat !in -90.0..90.0 || lng !in -180.0..180.0) throw HttpError(400, "Invalid route", "The coordinates are out of range.")
        }
        val km = distanceMeters(from.first, from.second, to.first, to.second) / 1000
        if (km < 0.1) throw HttpError(422, "Invalid route", "The origin and the destination are the same place.")
        if (km > 200) throw HttpError(422, "Invalid route", "The destination is too far away.")
        val fares = CarCategory.values().associateWith { ((it.base + it.perKm * km) * 100).roundToInt() / 100.0 }
        return Budget(UUID.randomUUID().toString(), vat, from, to, fares).also { budgets[it.transactionId] = it }
    }

    fun ridesOf(vat: String) = rides.filter { it.vat == vat }

    /**
     * Takes on the rides that the checkout's taxi confirm (CheckoutRoutes) has paid, under the same id, from the
     * confirm's body (Taxis99PaymentRequestParams); one whose budget is unknown, used or lacks the category is left out.
     */
    fun takePaidRides(checkout: CheckoutState) = synchronized(checkout) {
        checkout.rides.filter { paid -> rides.none { it.id == paid.id } }.forEach { paid ->
            val r = paid.request
            fun s(name: String) = r.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            fun d(name: String) = r.get(name)?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
            fun place(end: String) = Place(d("$end-lat"), d("$end-long"), listOf(s("$end-street"), s("$end-number")).filter { it.isNotBlank() }
                .joinToString(", "), s("$end-reference").ifBlank { null }, s("$end-street"), s("$end-number").ifBlank { null })
            runCatching { createRide(paid.vat, s("transaction-id"), s("category-id"), place("from"), place("to"), s("phone-number"), paid.id) }
        }
    }

    fun runningRideOf(vat: String) = rides.lastOrNull { it.vat == vat && it.status !in TAXI_FINAL }

    fun rideOf(vat: String, id: String?): Ride = rides.firstOrNull { it.vat == vat && it.id == id }
        ?: throw HttpError(404, "Ride not found", "This ride is not yours or doesn't exist.")

    /**
     * Creates the ride of a budget (what the checkout's taxi confirm does once paid): the budget must be the
     * customer's and unused, the category one of its own, and no other ride running.
     */
    fun createRide(vat: String, transactionId: String, categoryId: String, from: Place, to: Place, phone: String,
                   id: String = (48274305520000L + rides.size).toString()): Ride {
        val budget = budgets[transactionId]?.takeIf { it.vat == vat }
            ?: throw HttpError(404, "Budget not found", "Ask for the prices again.")
        if (budget.used) throw HttpError(409, "Budget used", "This budget already paid a ride.")
        val category = budget.fares.keys.firstOrNull { it.id == categoryId }
            ?: throw HttpError(400, "Invalid category", "Unknown car category $categoryId.")
        if (runningRideOf(vat) != null) throw HttpError(409, "Ride running", "You already have a ride running.")
        budget.used = true
        val driver = drivers[rides.size % drivers.size]
        return Ride(id, vat, transactionId, category, budget.fares.getValue(category),
            from, to, phone, driver).also { rides += it }
    }
}
