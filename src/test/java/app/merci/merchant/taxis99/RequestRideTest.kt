package app.merci.merchant.taxis99

import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.RideStatus
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.viewmodel.AddressViewModel
import app.merci.merchant.taxis99.viewmodel.RideRequestViewModel
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import foundation.merci.external.arch.viewmodel.ViewState.Status.REFRESH
import foundation.merci.external.arch.viewmodel.ViewState.Status.SUCCESS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.renlania.AppRun
import stubs.host.JsSide
import stubs.server.ServerCrypto
import stubs.server.TaxisState
import foundation.merci.external.session.SessionManager
import kit.merci.checkout_v2.network.CheckoutRemoteRepository
import kit.merci.checkout_v2.network.Taxis99PaymentRequestParams

/** Job 36 below the map screen (its map can't open here): addresses, prices by category, checkout strategy, ride created. */
@RunWith(RobolectricTestRunner::class)
class RequestRideTest {

    @Test
    fun theChosenRouteIsPricedByCategoryAndItsPaidRideIsFoundRunning() {
        val run = loggedRun()
        val request = viewModel(RideRequestViewModel::class.java)
        // The screen first asks whether a ride is running.
        run.awaitRequest("GET /api/v1/customers/99/ride")

        // The map screen's device fix, then origin and destination picked from the text search.
        DataHolder.lastLocation = location(-30.0277, -51.2287)
        DataHolder.originLocation = DataHolder.lastLocation
        val addresses = viewModel(AddressViewModel::class.java)
        for ((type, text) in listOf(AddressPointType.ORIGIN to "mercado", AddressPointType.DESTINATION to "farroupilha")) {
            addresses.addressType = type
            addresses.changeAddress(addresses.nearbyItemsAction.after { addresses.postSearchAddress(text) }.data!!.first())
        }

        // One price a category, from the trip's length: 1.6 km costs base + per km.
        assertEquals(SUCCESS, request.budgetAction.after { request.requestBudget() }.status)
        val budget = DataHolder.budget!!
        val km = run.taxis.budgets.getValue(budget.transactionID).let { b ->
            stubs.server.distanceMeters(b.from.first, b.from.second, b.to.first, b.to.second) / 1000 }
        assertEquals(listOf("pop99", "top99", "turbo-taxi", "regular-taxi"), budget.categories!!.map { it.id })
        TaxisState.CarCategory.values().forEach { c ->
            val fare = budget.categories!!.first { it.id == c.id }.lowerFare.toDouble()
            assertEquals(c.base + c.perKm * km, fare, 0.01)
        }

        // The chosen category's fare is the checkout's amount, for this budget and these points.
        val pop = budget.categories!!.first()
        assertEquals(REFRESH, request.budgetAction.after { request.selectCategory(pop) }.status)
        val strategy = request.buildCheckoutStrategy("merchant-taxis")
        assertEquals(pop.lowerFare.toDouble(), strategy.amount!!, 0.0)
        assertEquals(budget.transactionID, strategy.transactionId)
        val input = strategy.customInputData as kit.merci.checkout_v2.model.MCITaxis99CustomInputData
        assertEquals("pop99", input.categoryId)
        assertTrue(input.streetOrigin.startsWith("Largo Glênio Peres"))
        assertEquals(-30.0372, input.latDestination, 0.0)

        // Paid by the checkout's taxi confirm (its request as CheckoutViewModel builds it from the strategy), the
        // request screen finds the ride running and hands on.
        val account = run.server.state.importAccounts(AppRun.CPF).first()
        var paid: String? = null
        CheckoutRemoteRepository.build().requestTaxisPayment(Taxis99PaymentRequestParams(SessionManager.session!!.customer!!.id,
            strategy.transactionId!!, account.productId, input.merchantId, input.latOrigin, input.lngOrigin, input.streetOrigin,
            input.numberOrigin, input.referenceOrigin, input.latDestination, input.lngDestination, input.streetDestination,
            input.numberDestination, input.referenceDestination, input.categoryId, "", input.amount, input.currency, AppRun.CPF,
            ServerCrypto.totp(account.secret, System.currentTimeMillis()), input.location)).subscribe({ paid = it.rideId }, { throw it })
        JsSide.awaitUntil { paid != null }
        assertEquals(SUCCESS, request.verifyRideAction.after { request.checkForRaceUnderway() }.status)
        assertEquals(RideStatus.WAITING_DRIVERS_ANSWERS, DataHolder.rideStatus!!.statusType())
        assertEquals(listOf(paid, "pop99"), DataHolder.rideStatus!!.let { listOf(it.running!!.rideId, it.categoryId) })

        // A route whose ends are the same place is refused.
        assertEquals(ERROR, request.budgetAction.after {
            DataHolder.destinationNearbyItem = DataHolder.originNearbyItem
            request.requestBudget()
        }.status)
    }
}
