package app.merci.merchant.taxis99

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.ui.ride.RideActivity
import app.merci.merchant.taxis99.ui.ride.RideRequestActivity
import app.merci.merchant.taxis99.viewmodel.AddressViewModel
import app.merci.merchant.taxis99.viewmodel.RideRequestViewModel
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import com.renlania.AppRun
import kit.merci.checkout_v2.Checkout
import kit.merci.checkout_v2.login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.server.TaxisState

/**
 * Job 36 on the ride request screen: the route priced by category, paid through checkout, the ride screen next.
 * The map is Play services' and never gets ready here, so the picked points are set as AddressActivity hands them
 * back (ChooseAddressTest) without the map's redraw.
 */
@RunWith(RobolectricTestRunner::class)
class RequestRideTest {

    @Test
    fun theChosenRouteIsPricedByCategoryPaidThroughCheckoutAndFollowed() {
        // Logged in with the wallet loaded, as the marketplace leaves it.
        val run = AppRun().also { it.login() }
        val screen = Robolectric.buildActivity(RideRequestActivity::class.java,
            RideRequestActivity.newIntent(RuntimeEnvironment.getApplication(), "merchant-taxis")).setup().get()
        // The screen first asks whether a ride is running.
        run.awaitRequest("GET /api/v1/customers/99/ride")
        assertTrue(texts(screen).containsAll(listOf("Partida", "Destino", "Escolher categoria")))

        DataHolder.lastLocation = location(-30.0277, -51.2287)
        DataHolder.originLocation = DataHolder.lastLocation
        val addresses = viewModel(AddressViewModel::class.java)
        for ((type, text) in listOf(AddressPointType.ORIGIN to "mercado", AddressPointType.DESTINATION to "farroupilha")) {
            addresses.addressType = type
            addresses.changeAddress(addresses.nearbyItemsAction.after { addresses.postSearchAddress(text) }.data!!.first())
        }

        // One price a category, from the trip's length: base + per km.
        screen.findViewById<View>(R.id.chooseCarButton).performClick()
        val cars = screen.findViewById<RecyclerView>(R.id.carsRecyclerView)
        JsSide.awaitUntil { cars.adapter?.itemCount == TaxisState.CarCategory.values().size }
        val budget = run.taxis.budgets.values.single()
        val km = stubs.server.distanceMeters(budget.from.first, budget.from.second, budget.to.first, budget.to.second) / 1000
        cars.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        cars.layout(0, 0, 4000, cars.measuredHeight)
        val shown = texts(screen)
        TaxisState.CarCategory.values().forEach { c ->
            val fare = String.format("%.2f", c.base + c.perKm * km)
            assertTrue("${c.title} $fare in $shown", c.title in shown && shown.any { it.startsWith("A partir de R$") && it.endsWith(fare) })
        }

        // The chosen category's fare is paid through checkout; the request screen then finds the ride and hands on.
        assertTrue(!screen.findViewById<View>(R.id.choosePaymentButton).isEnabled)
        tapRow(cars, TaxisState.CarCategory.POP.title)
        assertTrue(screen.findViewById<View>(R.id.choosePaymentButton).isEnabled)
        val checkout = Checkout(screen) { screen.findViewById<View>(R.id.choosePaymentButton).performClick() }
        JsSide.awaitUntil { checkout.sheet?.let { checkout.view(kit.merci.checkout_v2.R.id.payButton).isEnabled } == true }
        checkout.pay()
        checkout.awaitResult()
        JsSide.awaitUntil { screen.isFinishing }
        assertEquals(RideActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val ride = run.taxis.rides.single()
        assertEquals(listOf(budget.transactionId, TaxisState.CarCategory.POP), listOf(ride.transactionId, ride.category))
        assertEquals(budget.fares.getValue(TaxisState.CarCategory.POP), ride.amount, 0.01)
        assertTrue(ride.from.fullAddress.startsWith("Largo Glênio Peres"))

        // A route whose ends are the same place is refused.
        val origin = DataHolder.originNearbyItem
        val request = viewModel(RideRequestViewModel::class.java)
        assertEquals(ERROR, request.budgetAction.after {
            DataHolder.originNearbyItem = origin
            DataHolder.destinationNearbyItem = origin
            request.requestBudget()
        }.status)
    }
}
