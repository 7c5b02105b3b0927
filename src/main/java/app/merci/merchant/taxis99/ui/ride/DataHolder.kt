/*
 * Keeps one process-wide set of ride-booking state: price quote, chosen category, ride status,
 * route, origin and destination picks, saved user addresses and point references. Screens write
 * the origin and destination either as a nearby search item or as a raw location plus
 * reverse-geocode result. The read helpers prefer the search item and fall back to the geocode
 * data or raw location. Ride push updates pass through onPushReceived, which drops older ones and
 * republishes the rest on pushSubject. reset() clears the booking fields between rides, and the
 * mockApi99 functions build fixed responses from embedded JSON with Gson.
 */
package app.merci.merchant.taxis99.ui.ride

import android.location.Location

import app.merci.merchant.taxis99.data.model.Address
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.model.AddressType
import app.merci.merchant.taxis99.data.model.Budget
import app.merci.merchant.taxis99.data.model.Category
import app.merci.merchant.taxis99.data.model.CategoryType
import app.merci.merchant.taxis99.data.model.DirectionsResponse
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RidePushData
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.data.network.response.CustomerRideStatusResult
import app.merci.merchant.taxis99.data.network.response.ReverseGeocodeResponse
import app.merci.merchant.taxis99.util.exts.toLatLng
import app.merci.merchant.taxis99.util.exts.toLocation

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import foundation.merci.external.util.exts.parseDate

import io.reactivex.rxjava3.subjects.PublishSubject

import kit.merci.checkout_v2.model.MCITaxis99PaymentResult

/**
 * A Kotlin object, so every field is a single shared instance for the whole process. Nothing here
 * is synchronized, so writes from different threads are not coordinated.
 */
object DataHolder {

    /**
     * Quote whose categories list backs category(index). transactionAmount reads the fare through
     * selectedCategory.
     */
    var budget: Budget? = null
    var selectedCategory: Category? = null

    /**
     * Current ride status. selectedCategoryType() falls back to it when no category has been
     * picked.
     */
    var rideStatus: RideData? = null

    var directions: DirectionsResponse? = null

    /**
     * Raw origin position. The originNearbyItem setter overwrites it, and originLatLng() only uses
     * it when no nearby item is set.
     */
    var originLocation: Location? = null
    /**
     * Not cleared by reset(), so it keeps its value across rides.
     */
    var lastLocation: Location? = null
    /**
     * Assigning a non-null item also rewrites originLocation from the item's coordinates.
     * Assigning null leaves originLocation as it was, so the raw position stays usable as a
     * fallback.
     */
    var originNearbyItem: AddressSearchItem? = null
        set(value) {
            if(value != null) {
                originLocation = value.coordinates.toLatLng().toLocation()
            }
            field = value
        }

    /**
     * Reverse-geocode result for the origin. It is consulted only while originNearbyItem is null.
     */
    var originGeocodeResponse: ReverseGeocodeResponse? = null

    /**
     * Fallback for destinationLatLng() when destinationNearbyItem has no value.
     */
    var destinationLocation: Location? = null
    var destinationNearbyItem: AddressSearchItem? = null

    var lastAddresses: List<Address>? = null
    /**
     * The initializer writes the backing field directly and skips the setter below, so before the
     * first assignment the list is truly empty. Every assignment through the setter, including the
     * one in reset(), fills the list with one entry per AddressType.
     */
    var userAddresses: List<UserAddress> = listOf()
        set(value) {

            // Every address type gets an entry (empty if missing), ordered by type
            val list = value.toMutableList()

            // A type is added only when no entry matches it. Two real entries of the same type are
            // both kept, and only the first is ever returned by getUserAddress.
            AddressType.values().forEach {
                // The placeholder carries just the enum name as its type and null in the other
                // three fields, so callers must handle empty entries.
                if(list.none{ add -> add.typeEnum() == it }) {
                    list.add(
                        UserAddress(
                            null,
                            it.name,
                            null,
                            null
                        )
                    )
                }
            }

            // Sort by enum ordinal. Entries whose typeEnum() is null get 0 and sort with the first
            // type. The sort is stable, so same-ordinal entries keep their input order. Example:
            // with input [second type, first type], the result is [first type, second type].
            list.sortBy { it.typeEnum()?.ordinal ?: 0 }

            field = list
        }
    /**
     * Address type being saved. The no-argument getUserAddress() reads this value.
     */
    var saveAddressType: AddressType? = null
    var saveAddressNearbyItem: AddressSearchItem? = null

    /**
     * Last push accepted by onPushReceived. Its timestamp is the bar that later pushes must meet.
     * reset() does not clear it, so the bar carries over into the next ride.
     */
    private var currentPush: RidePushData? = null
    /**
     * A PublishSubject emits only to observers subscribed at the time of onNext. An observer that
     * subscribes late does not receive pushes sent before it subscribed.
     */
    val pushSubject: PublishSubject<RidePushData> = PublishSubject.create()

    /**
     * Free-text reference per point, written through setReference and emptied by reset(). A key
     * may map to null.
     */
    val references = mutableMapOf<AddressPointType, String?>()

    /**
     * Clears the booking fields. Assigning userAddresses runs its setter, so afterwards the list
     * holds one placeholder per AddressType rather than being empty. lastLocation and currentPush
     * are left as they are.
     */
    fun reset() {
        budget = null
        rideStatus = null
        directions = null
        selectedCategory = null

        originLocation = null
        originNearbyItem = null
        originGeocodeResponse = null

        destinationLocation = null
        destinationNearbyItem = null

        lastAddresses = null
        userAddresses = listOf()

        saveAddressType = null
        saveAddressNearbyItem = null

        references.clear()
    }

    /**
     * Reads the item stored for the given point. The field stays set after the call.
     */
    fun consumeNearbyItem(type: AddressPointType): AddressSearchItem? = when(type) {
        AddressPointType.ORIGIN -> originNearbyItem
        AddressPointType.DESTINATION -> destinationNearbyItem
    }

    /**
     * Uses getOrNull, so an index out of range, a missing budget or a null categories list all
     * give null instead of throwing.
     */
    fun category(index: Int): Category? = budget?.categories?.getOrNull(index)

    fun selectedCategory(): Category? = selectedCategory
    /**
     * The picked category wins. Without a pick, the category type comes from the current ride
     * status, so a resumed ride still reports a type.
     */
    fun selectedCategoryType(): CategoryType? = selectedCategory()?.getType() ?: rideStatus?.categoryType()

    fun originLatLng(): LatLng? {
        // The elvis operator returns early with the raw location converted to LatLng whenever
        // there is no nearby item or it has no coordinates.
        val itemCoordinates = originNearbyItem?.coordinates ?: return originLocation?.toLatLng()
        return itemCoordinates.toLatLng()
    }

    /**
     * Street text: the nearby item's full formatted address, or the geocoded street name, or the
     * whole geocoded address.
     */
    fun originStreet(): String? {
        val itemAddress = originNearbyItem?.formattedAddress
        if(itemAddress != null) {
            return itemAddress
        }

        // If the geocode result has no street name component, the full formatted address is used
        // in its place.
        return originGeocodeResponse?.addressComponents?.streetName ?: originGeocodeResponse?.formattedAddress
    }

    /**
     * Returns null whenever a nearby item is set, because that item's address text already stands
     * in for street and number. The geocoded street number is used only on the geocode path.
     */
    fun originNumber(): String? {
        val itemAddress = originNearbyItem
        if(itemAddress != null) {
            return null
        }

        return originGeocodeResponse?.addressComponents?.streetNumber
    }

    /**
     * Same precedence as originStreet(), but the geocode fallback is always the full formatted
     * address rather than the street name.
     */
    fun originFormattedAddress(): String? {
        val itemAddress = originNearbyItem?.formattedAddress
        if(itemAddress != null) {
            return itemAddress
        }

        return originGeocodeResponse?.formattedAddress
    }

    /**
     * Uses the nearby item's address field instead of its formattedAddress, and falls back to the
     * geocoded formatted address.
     */
    fun originShortAddress(): String? {
        val itemAddress = originNearbyItem?.address
        if(itemAddress != null) {
            return itemAddress
        }

        return originGeocodeResponse?.formattedAddress
    }

    /**
     * The destination has no geocode path. Every destination text helper reads only
     * destinationNearbyItem.
     */
    fun destinationShortAddress(): String? {
        return destinationNearbyItem?.address
    }

    /**
     * Same fallback shape as originLatLng(): the item's coordinates first, then the raw
     * destination location.
     */
    fun destinationLatLng(): LatLng? {
        val itemCoordinates = destinationNearbyItem?.coordinates ?: return destinationLocation?.toLatLng()
        return itemCoordinates.toLatLng()
    }

    fun destinationStreet(): String? {
        return destinationNearbyItem?.address
    }

    /**
     * Returns null every time, matching originNumber() on the nearby-item path.
     */
    fun destinationNumber(): String? {
        return null
    }

    /**
     * Parses the category's lower fare string. Example: "12.5" gives 12.5, while a non-numeric
     * string or no selected category gives null.
     */
    fun transactionAmount(): Double? {
        return selectedCategory()?.lowerFare?.toDoubleOrNull()
    }

    fun formattedAddress(type: AddressPointType): String? =
        when(type) {
            AddressPointType.ORIGIN -> originFormattedAddress()
            // Unlike the origin branch, there is no fallback here, so a destination without a
            // nearby item yields null.
            AddressPointType.DESTINATION -> destinationNearbyItem?.formattedAddress
        }

    /**
     * Dispatches to originLatLng() or destinationLatLng(), so each point keeps its own
     * item-then-location fallback.
     */
    fun location(type: AddressPointType): LatLng? =
        when(type) {
            AddressPointType.ORIGIN -> originLatLng()
            AddressPointType.DESTINATION -> destinationLatLng()
        }

    /**
     * A later call for the same type replaces the earlier value.
     */
    fun setReference(type: AddressPointType, reference: String?) {
        DataHolder.references[type] = reference
    }

    /**
     * Null type short-circuits to null. After the setter has run, every AddressType has at least a
     * placeholder entry, so a non-null type only misses when the list was never assigned.
     */
    fun getUserAddress(type: AddressType?): UserAddress? {
        if(type == null) {
            return null
        }

        return userAddresses.firstOrNull { it.typeEnum() == type }
    }

    /**
     * Looks up the entry for the type currently being saved, and returns null while
     * saveAddressType is unset.
     */
    fun getUserAddress(): UserAddress? {
        return getUserAddress(saveAddressType)
    }

    /**
     * Publishes only pushes that are not older than the last accepted one.
     */
    fun onPushReceived(push: RidePushData) {
        // Each side becomes epoch milliseconds. A missing or unparseable timestamp counts as 0.
        // The test is less-or-equal, so equal times pass. Example: current 5000, incoming 4000,
        // and the push is dropped. Current unset and incoming with no timestamp gives 0 <= 0, and
        // it is accepted.
        if((currentPush?.createdAtTimestamp?.parseDate()?.time ?: 0L) <= (push.createdAtTimestamp?.parseDate()?.time ?: 0L)) {
            currentPush = push
            pushSubject.onNext(push)
        }
    }

    /**
     * Deserializes a fixed JSON literal into a Budget through Gson, going through the same model
     * class that real quotes use.
     */
    fun mockApi99Budget(): Budget {

        val json = "{\"transaction-id\":\"607bd45d-a9fc-4e53-a8fd-c7e29d287050\",\"categories\":[{\"id\":\"pop99\",\"name\":\"99POP\",\"eta\":2,\"lower-fare\":\"8\",\"upper-fare\":\"8\",\"currency-code\":\"R$\"},{\"id\":\"top99\",\"name\":\"99TOP\",\"eta\":1,\"lower-fare\":\"13\",\"upper-fare\":\"13\",\"currency-code\":\"R$\"},{\"id\":\"turbo-taxi\",\"name\":\"99TAXI\",\"eta\":1,\"lower-fare\":\"14\",\"upper-fare\":\"14\",\"currency-code\":\"R$\"},{\"id\":\"regular-taxi\",\"name\":\"Táxi Comum\",\"eta\":1,\"lower-fare\":\"18\",\"upper-fare\":\"18\",\"currency-code\":\"R$\"}]}"

        val gson = Gson()
        return gson.fromJson(json, Budget::class.java)
    }

    /**
     * Builds a payment result from a fixed JSON literal. Field mapping depends on the result
     * class's Gson setup.
     */
    fun mockApi99Ride(): MCITaxis99PaymentResult {

        val json = "{\"ride-id\":\"53393836247351\"}"

        val gson = Gson()
        return gson.fromJson(json, MCITaxis99PaymentResult::class.java)
    }

    /**
     * Fixed status response with no active ride, parsed with a fresh Gson instance. Its list
     * contains null elements, which consumers of the parsed lists must tolerate.
     */
    fun mockApi99VerifyWithNoRide(): CustomerRideStatusResult {

        val json = "{\"ride\":null,\"last-rides\":[{\"street\":\"exemplo nome rua\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182188741\",\"longitude\":\"-45.925548644553665\"},{\"street\":\"exemplo nome rua\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182188741\",\"longitude\":\"-45.925548644553665\"},null,null,null],\"addresses\":[{\"id\":\"d1651f77-ba20-4193-96f0-8f4724c37985\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.23340618211\",\"longitude\":\"-45.925548644553\"}},{\"id\":\"1c84fbba-8ecd-4d5e-a350-d56c673c70ed\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182121\",\"longitude\":\"-45.9255486442553\"}},{\"id\":\"1f0bb70f-d009-4d1a-aedd-8677cf9243db\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.2334061821221\",\"longitude\":\"-45.92554864422553\"}},{\"id\":\"7e850b91-9d1a-4d87-92f0-630509e25e03\",\"type\":\"home\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.2334061821221\",\"longitude\":\"-45.92554864422552\"}}]}"

        val gson = Gson()
        return gson.fromJson(json, CustomerRideStatusResult::class.java)
    }

    /**
     * Same shape as mockApi99VerifyWithNoRide() but with a ride object filled in, so code paths
     * that resume an active ride can be exercised.
     */
    fun mockApi99VerifyWithRide(): CustomerRideStatusResult {

        val json = "{\"ride\":{\"employee-id\":3015242,\"from\":{\"latitude\":\"-30.015643\",\"longitude\":\"-51.182042\",\"street\":\"Rua Exemplo Origem, 100\",\"number\":\"120\",\"reference\":\"\"},\"phone-number\":\"11900000001\",\"cost-center-id\":650657,\"category-id\":\"pop99\",\"to\":{\"latitude\":\"-30.022773\",\"longitude\":\"-51.200573\",\"street\":\"Rua Exemplo Destino, 200\",\"number\":\"240\",\"reference\":\"\"},\"project-id\":345040,\"status\":\"CAR_ON_THE_WAY\",\"running\":{\"ride-id\":\"48274305520766\",\"job-id\":\"\",\"driver\":{\"driver-id\":0,\"full-name\":\"MOTORISTA DE TESTE\",\"phone-number\":\"11900000002\",\"car-model\":\"Ford Ka Hatch\",\"car-plate\":\"AAA-0A00\",\"photo\":\"\",\"position\":{\"latitude\":\"-30.0119907\",\"longitude\":\"-51.1767606\"}},\"route\":{\"time\":0,\"distance\":0}}},\"last-rides\":[{\"street\":\"exemplo nome rua\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182188741\",\"longitude\":\"-45.925548644553665\"},{\"street\":\"exemplo nome rua\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182188741\",\"longitude\":\"-45.925548644553665\"},null,null,null],\"addresses\":[{\"id\":\"d1651f77-ba20-4193-96f0-8f4724c37985\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.23340618211\",\"longitude\":\"-45.925548644553\"}},{\"id\":\"1c84fbba-8ecd-4d5e-a350-d56c673c70ed\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.233406182121\",\"longitude\":\"-45.9255486442553\"}},{\"id\":\"1f0bb70f-d009-4d1a-aedd-8677cf9243db\",\"type\":\"company\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.2334061821221\",\"longitude\":\"-45.92554864422553\"}},{\"id\":\"7e850b91-9d1a-4d87-92f0-630509e25e03\",\"type\":\"home\",\"address\":{\"street\":\"rua teste\",\"number\":\"123\",\"reference\":\"\",\"latitude\":\"-23.2334061821221\",\"longitude\":\"-45.92554864422552\"}}]}"

        val gson = Gson()
        return gson.fromJson(json, CustomerRideStatusResult::class.java)
    }

        /**
         * Returns a fixed ordered list of coordinates, built anew on each call. Callers can step
         * through it in order as a sequence of positions.
         */
        fun mockUserLocations(): List<LatLng> {
        return listOf(
            LatLng(-22.928500000000003, -47.03645),
            LatLng(-22.92866, -47.03651000000001),
            LatLng(-22.928500000000003, -47.036950000000004),
            LatLng(-22.928420000000003, -47.03714),
            LatLng(-22.92836, -47.037240000000004),
            LatLng(-22.928210000000004, -47.03732),
            LatLng(-22.92809, -47.03736000000001),
            LatLng(-22.928020000000004, -47.037400000000005),
            LatLng(-22.927950000000003, -47.037490000000005),
            LatLng(-22.927930000000003, -47.037560000000006),
            LatLng(-22.9279, -47.03764),
            LatLng(-22.92783, -47.0377),
            LatLng(-22.92772, -47.03777),
            LatLng(-22.927550000000004, -47.03782),
            LatLng(-22.926820000000003, -47.03793),
            LatLng(-22.92536, -47.03813),
            LatLng(-22.92517, -47.03819000000001),
            LatLng(-22.925030000000003, -47.03826),
            LatLng(-22.92489, -47.038380000000004),
            LatLng(-22.92479, -47.03849),
            LatLng(-22.92416, -47.039620000000006),
            LatLng(-22.923990000000003, -47.04003),
            LatLng(-22.923720000000003, -47.04061),
            LatLng(-22.9231, -47.041830000000004),
            LatLng(-22.922800000000002, -47.042390000000005),
            LatLng(-22.92273, -47.042410000000004),
            LatLng(-22.922680000000003, -47.04247),
            LatLng(-22.92257, -47.04260000000001),
            LatLng(-22.92245, -47.04267),
            LatLng(-22.922230000000003, -47.04281),
            LatLng(-22.92113, -47.04343),
            LatLng(-22.919770000000003, -47.044230000000006),
            LatLng(-22.919390000000003, -47.04444),
            LatLng(-22.91937, -47.044430000000006),
            LatLng(-22.919330000000002, -47.044410000000006),
            LatLng(-22.919240000000002, -47.04439000000001),
            LatLng(-22.919140000000002, -47.044410000000006),
            LatLng(-22.91899, -47.04448000000001),
            LatLng(-22.918760000000002, -47.044410000000006),
            LatLng(-22.917830000000002, -47.0439),
            LatLng(-22.917170000000002, -47.043580000000006),
            LatLng(-22.917040000000004, -47.0435),
            LatLng(-22.916870000000003, -47.043440000000004),
            LatLng(-22.916420000000002, -47.043330000000005),
            LatLng(-22.91619, -47.0433),
            LatLng(-22.915840000000003, -47.043290000000006),
            LatLng(-22.91543, -47.0433),
            LatLng(-22.915260000000004, -47.043330000000005),
            LatLng(-22.915010000000002, -47.043440000000004),
            LatLng(-22.91488, -47.043530000000004),
            LatLng(-22.914710000000003, -47.04368),
            LatLng(-22.913600000000002, -47.04462),
            LatLng(-22.91335, -47.04478),
            LatLng(-22.91307, -47.044900000000005),
            LatLng(-22.91271, -47.044990000000006),
            LatLng(-22.912300000000002, -47.045010000000005),
            LatLng(-22.90868, -47.04477000000001),
            LatLng(-22.908320000000003, -47.04482),
            LatLng(-22.908, -47.04493),
            LatLng(-22.907700000000002, -47.045080000000006),
            LatLng(-22.907390000000003, -47.045300000000005),
            LatLng(-22.90697, -47.04572),
            LatLng(-22.90668, -47.04598000000001),
            LatLng(-22.906530000000004, -47.0461),
            LatLng(-22.90632, -47.04625),
            LatLng(-22.906160000000003, -47.04634),
            LatLng(-22.905800000000003, -47.046490000000006),
            LatLng(-22.90537, -47.04661),
            LatLng(-22.904960000000003, -47.0467),
            LatLng(-22.904470000000003, -47.04677),
            LatLng(-22.90427, -47.046780000000005),
            LatLng(-22.90379, -47.046710000000004),
            LatLng(-22.903250000000003, -47.04665000000001),
            LatLng(-22.902970000000003, -47.046600000000005),
            LatLng(-22.902540000000002, -47.046620000000004),
            LatLng(-22.902230000000003, -47.04672),
            LatLng(-22.90154, -47.04712000000001),
            LatLng(-22.901040000000002, -47.047380000000004),
            LatLng(-22.90078, -47.047470000000004),
            LatLng(-22.9005, -47.047540000000005),
            LatLng(-22.900160000000003, -47.047610000000006),
            LatLng(-22.899600000000003, -47.04762),
            LatLng(-22.898960000000002, -47.047470000000004),
            LatLng(-22.89826, -47.047250000000005),
            LatLng(-22.8978, -47.04713),
            LatLng(-22.89702, -47.04703000000001),
            LatLng(-22.89646, -47.04702),
            LatLng(-22.893680000000003, -47.04735),
            LatLng(-22.893220000000003, -47.047360000000005),
            LatLng(-22.892830000000004, -47.047340000000005),
            LatLng(-22.89235, -47.047250000000005),
            LatLng(-22.89197, -47.04712000000001),
            LatLng(-22.89168, -47.046980000000005),
            LatLng(-22.891540000000003, -47.04702),
            LatLng(-22.891440000000003, -47.047090000000004),
            LatLng(-22.89149, -47.04712000000001),
            LatLng(-22.89157, -47.047160000000005),
            LatLng(-22.891640000000002, -47.04719),
            LatLng(-22.891990000000003, -47.04733),
            LatLng(-22.892470000000003, -47.04748000000001),
            LatLng(-22.892770000000002, -47.04753),
            LatLng(-22.892970000000002, -47.047560000000004),
            LatLng(-22.893210000000003, -47.047560000000004),
            LatLng(-22.893710000000002, -47.047540000000005),
            LatLng(-22.894250000000003, -47.047470000000004),
            LatLng(-22.895210000000002, -47.04739000000001),
            LatLng(-22.895490000000002, -47.04735),
        )
    }
}
