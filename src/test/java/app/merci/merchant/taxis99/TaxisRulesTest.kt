/*
 * Pins down the taxi plug-in's rules on Robolectric without starting the SDK. It covers status and
 * category lookups from polling, budget and push ids, and the values derived in the shared
 * DataHolder. It also covers address formatting and how times and prices are shown. Pushes are
 * parsed from JSON with the custom Gson, while rides are built with only status and category set.
 * DataHolder is process-wide state, so each test that reads it first resets it or assigns the
 * fields it checks.
 */
package app.merci.merchant.taxis99

import android.widget.FrameLayout
import android.widget.TextView
import app.merci.merchant.taxis99.data.model.Address
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.model.AddressType
import app.merci.merchant.taxis99.data.model.Category
import app.merci.merchant.taxis99.data.model.CategoryType
import app.merci.merchant.taxis99.data.model.Coordinates
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RideDataCategory
import app.merci.merchant.taxis99.data.model.RideDataStatus
import app.merci.merchant.taxis99.data.model.RidePushData
import app.merci.merchant.taxis99.data.model.RideRouteInfo
import app.merci.merchant.taxis99.data.model.RideStatus
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.ui.ride.adapter.CarCategoryAdapter
import app.merci.merchant.taxis99.util.exts.distanceInMeters
import app.merci.merchant.taxis99.util.view.BalloonView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import foundation.merci.external.data.parser.createCustomGson
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The taxi plug-in's rules, without the SDK started. */
@RunWith(RobolectricTestRunner::class)
class TaxisRulesTest {

    /**
     * This is a getter, so every use reads the application of the test currently running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Every field of the RideData is null except category and status, which are the only ones the
     * rules under test read here.
     */
    private fun ride(status: String?, category: String? = null) = RideData(null, null, null, null, category, null, null, status, null)
    /**
     * The push is parsed from a JSON literal with the custom Gson, and at goes into created-at,
     * the time the push ordering compares.
     */
    private fun push(status: String, category: String, at: String) = GsonBuilder().createCustomGson().fromJson(
        """{"id":"9","status":"$status","category":"$category","location":{"latitude":1.0,"longitude":2.0},"created-at":"$at"}""",
        RidePushData::class.java)

    @Test
    fun rideStatusesMapFromPollingAndPushes() {
        // Each polling status id must resolve through statusType to a string resource with exactly
        // this text; for example, CAR_ARRIVED reads as "Em viagem".
        mapOf("WAITING_DRIVERS_ANSWERS" to "Aguardando motorista", "COULDNT_FIND_AVAILABLE_DRIVERS" to "Nenhum motorista encontrado",
            "CAR_ON_THE_WAY" to "Motorista a caminho", "WAITING_FOR_PASSENGER" to "Motorista chegou", "CAR_ARRIVED" to "Em viagem",
            "CANCELED_BY_PASSENGER" to "Cancelada por você", "RIDE_ENDED" to "Corrida finalizada",
        ).forEach { (id, text) -> assertEquals(text, context.getString(ride(id).statusType()!!.descriptionId)) }
        // fromId maps the server's spelling COULDNT onto the enum's longer name.
        assertEquals(RideStatus.COULD_NOT_FIND_AVAILABLE_DRIVERS, RideStatus.fromId("COULDNT_FIND_AVAILABLE_DRIVERS"))
        // Ids are matched exactly, so a lower-case id, a push-style id and null all give no
        // status.
        listOf("car_on_the_way", "on-the-way", null).forEach { assertNull(RideStatus.fromId(it)) }

        // Push statuses use a separate enum with kebab-case ids.
        assertEquals(RideDataStatus.NO_DRIVERS_AVAILABLE, push("no-drivers-available", "99POP", "2024-05-01T10:00:00Z").statusType())
        // A polling id is therefore not a push status.
        assertNull(RideDataStatus.fromId("CAR_ON_THE_WAY"))

        // Pushes reach the ride screen in time order: an older one is dropped.
        val seen = mutableListOf<String?>()
        // Records the status of each push that DataHolder passes on.
        DataHolder.pushSubject.subscribe { seen += it.status }
        // The second push is a minute older than the first, so it is dropped, and the third, a
        // minute newer, goes through.
        listOf(push("on-the-way", "99POP", "2024-05-01T10:00:00Z"), push("finding", "99POP", "2024-05-01T09:59:00Z"),
            push("arrived", "99POP", "2024-05-01T10:01:00Z")).forEach(DataHolder::onPushReceived)
        assertEquals(listOf("on-the-way", "arrived"), seen)
    }

    @Test
    fun categoryTypesComeFromTheBudgetRideAndPushIds() {
        // Budget and ride ids map in order onto the four category types.
        assertEquals(listOf(CategoryType.REGULAR_TAXI, CategoryType.TURBO_TAXI, CategoryType.POP_99, CategoryType.TOP_99),
            listOf("regular-taxi", "turbo-taxi", "pop99", "top99").map { CategoryType.fromId(it) })
        // A type found by id also carries its large image resource.
        assertEquals(R.drawable.img_taxi_pop_big, CategoryType.fromId("pop99")!!.bigDrawableId)
        // An upper-case push-style id in a budget Category gives no type.
        assertNull(Category("99POP", "Pop", 2, "8", "8", "R$").getType())
        assertEquals(CategoryType.TOP_99, ride(null, "top99").categoryType())
        // Pushes spell categories differently, and these four upper-case ids map onto the same
        // four types.
        assertEquals(listOf(CategoryType.REGULAR_TAXI, CategoryType.TURBO_TAXI, CategoryType.POP_99, CategoryType.TOP_99),
            listOf("REGULAR-TAXI", "99TAXI", "99POP", "99TOP").map { push("finding", it, "").categoryType() })
        // A lower-case budget id is not accepted as a push category.
        assertNull(push("finding", "pop99", "").categoryType())

        // The ride screen's car: the chosen category, else the running ride's.
        DataHolder.reset()
        // With no category chosen, the type comes from the running ride's category.
        DataHolder.rideStatus = ride("CAR_ON_THE_WAY", "turbo-taxi")
        assertEquals(CategoryType.TURBO_TAXI, DataHolder.selectedCategoryType())
        // A chosen category takes precedence over the ride's.
        DataHolder.selectedCategory = Category("pop99", "Pop", 2, "8", "8", "R$")
        assertEquals(CategoryType.POP_99, DataHolder.selectedCategoryType())
    }

    @Test
    fun addressesAreShortenedAndSavedOnesFillEveryType() {
        // shortAddress joins the street and the number with a comma.
        assertEquals("Rua A, 12", Address(1.0, 2.0, "Rua A, 12 - Centro", "Rua A", "12", null).shortAddress())
        // A blank number is dropped, leaving only the street.
        assertEquals("Rua A", Address(1.0, 2.0, "Rua A, 12 - Centro", "Rua A", " ", null).shortAddress())
        // Without a street, it falls back to the formatted address.
        assertEquals("Rua A, 12 - Centro", Address(1.0, 2.0, "Rua A, 12 - Centro", null, "12", null).shortAddress())
        // When the formatted text is null, fullAddress builds "street, number".
        assertEquals("Rua A, 12", Address(1.0, 2.0, null, "Rua A", "12", null).fullAddress())
        // A missing latitude gives no LatLng.
        assertNull(Address(null, 2.0, "x", null, null, null).toLatLng())

        val work = UserAddress("w1", "company", Address(1.0, 2.0, "Av. B, 3", null, null, null), null)
        assertEquals(AddressType.COMPANY, work.typeEnum())
        // An unknown type string gives no AddressType.
        assertNull(UserAddress("x", "office", null, null).typeEnum())
        // The nearby item has an empty name, the formatted address in both text fields, and the
        // address's coordinates.
        assertEquals(AddressSearchItem("", "Av. B, 3", "Av. B, 3", Coordinates(1.0, 2.0)), work.toNearbySearchItem())

        // Every type gets a row, home first; the missing one is a new address to add.
        DataHolder.userAddresses = listOf(work)
        // Reading the list back gives one entry per type with home first, though only the company
        // address was assigned.
        assertEquals(listOf(AddressType.HOME, AddressType.COMPANY), DataHolder.userAddresses.map { it.typeEnum() })
        // The home entry that was filled in is flagged as a new address to add.
        assertTrue(DataHolder.userAddresses.first().isNewAddress)

        // The chosen origin item gives the text shown, the checkout's street and the point.
        DataHolder.originNearbyItem = AddressSearchItem("Parque", "Av. C, 1", "Av. C, 1 - Bom Fim", Coordinates(-30.0, -51.0))
        // The short text is the item's second field, while the formatted address and the street
        // are its third; no number is derived.
        assertEquals(listOf("Av. C, 1", "Av. C, 1 - Bom Fim", "Av. C, 1 - Bom Fim", null),
            listOf(DataHolder.originShortAddress(), DataHolder.formattedAddress(AddressPointType.ORIGIN), DataHolder.originStreet(), DataHolder.originNumber()))
        // Choosing the item also sets the origin location from its coordinates.
        assertEquals(-30.0, DataHolder.originLocation!!.latitude, 0.0)
    }

    @Test
    fun distancesTimesAndPricesShown() {
        // One degree of latitude on a sphere of radius about 6371 km is about 111195 m, and the
        // delta allows one metre.
        assertEquals(111195.0, LatLng(0.0, 0.0).distanceInMeters(LatLng(1.0, 0.0)), 1.0)

        // The balloon's minutes: the route's seconds, rounded; or the category's eta.
        fun minutes(time: Long) = BalloonView(context, AddressPointType.ORIGIN).apply {
            fill(Address(1.0, 2.0, "Av. C, 1", null, null, null), RideRouteInfo(time, 900))
        }.findViewById<TextView>(R.id.markerTextTime).text.toString()
        // 90 s gives 2 min and 151 s gives 3 min, so halves and above round up; 60 s is exactly 1
        // min.
        assertEquals(listOf("2 min", "3 min", "1 min"), listOf(minutes(90), minutes(151), minutes(60)))
        // This fill takes the eta directly in minutes.
        val balloon = BalloonView(context, AddressPointType.ORIGIN).apply { fill("Av. C, 1", 4, false) }
        assertEquals("4 min", balloon.findViewById<TextView>(R.id.markerTextTime).text.toString())

        // A car's price: the currency code and the lower fare, two decimals in the device's format; the chosen one stands out.
        Locale.setDefault(Locale("pt", "BR"))
        // Fares are strings. The lower one, "1234.5", is shown in pt-BR as 1.234,50 with the
        // currency code in front.
        val pop = Category("pop99", "Pop", 3, "1234.5", "1500", "R$")
        // A fare that does not parse, "n/a", is shown as 0,00.
        val top = Category("top99", "Top", 5, "n/a", "20", "R$")
        // pop is the chosen category, so its row stays fully opaque.
        DataHolder.selectedCategory = pop
        val adapter = CarCategoryAdapter(listOf(pop, top), object : CarCategoryAdapter.CarAdapterCallback {
            override fun onCarCategorySelected(category: Category) = Unit
        })
        // Rows are created and bound by hand under a plain FrameLayout parent, so no RecyclerView
        // layout pass runs.
        val rows = (0..1).map { i -> adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, i) }.itemView }
        assertEquals(listOf("A partir de R$ 1.234,50", "A partir de R$ 0,00"),
            rows.map { it.findViewById<TextView>(R.id.priceTextView).text.toString() })
        // The chosen row has alpha 1 and the other row has alpha 0.2.
        assertEquals(listOf(1f, 0.2f), rows.map { it.alpha })
    }
}
