package app.merci.merchant.taxis99

import app.merci.merchant.taxis99.data.model.RideDataStatus
import app.merci.merchant.taxis99.data.model.RideStatus
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.viewmodel.RideRequestViewModel
import app.merci.merchant.taxis99.viewmodel.RideViewModel
import com.renlania.AppRun
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import foundation.merci.external.arch.viewmodel.ViewState.Status.SUCCESS
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kit.merci.marketplace.merchant.MerchantsManager
import kit.merci.marketplace.merchant.TaxisMerchantService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide
import stubs.server.TaxisState

/** Job 37 below the ride screen (its map can't open here): status polling, a push, the driver's phone, cancel. */
@RunWith(RobolectricTestRunner::class)
class FollowRideTest {

    @Test
    fun theRideMovesOnAsItIsPolledAndPushedAndCanBeCancelledOnce() {
        val run = loggedRun()
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val place = { lat: Double, lng: Double -> TaxisState.Place(lat, lng, "Rua $lat") }
        val budget = run.taxis.budget(AppRun.CPF, -30.0277 to -51.2287, -30.0372 to -51.2150)
        val ride = run.taxis.createRide(AppRun.CPF, budget.transactionId, "top99", place(-30.0277, -51.2287), place(-30.0372, -51.2150), "51999998888")

        // The request screen finds the running ride; the ride screen then polls it every 5 seconds.
        viewModel(RideRequestViewModel::class.java)
        JsSide.awaitUntil { DataHolder.rideStatus != null }
        val follow = viewModel(RideViewModel::class.java)
        fun poll() = follow.statusData.after { clock.advanceTimeBy(5, TimeUnit.SECONDS) }.data!!
        val first = poll()
        assertEquals(RideStatus.CAR_ON_THE_WAY, first.statusType())
        assertEquals("51999990001", first.running!!.driver!!.phoneNumber)
        assertEquals(RideStatus.CAR_ON_THE_WAY, poll().statusType())
        assertEquals(RideStatus.WAITING_FOR_PASSENGER, poll().statusType())

        // A push handed on by the marketplace reaches the ride screen, with the driver to call.
        MerchantsManager.instance()!!.dispatchMessageReceived(TaxisMerchantService("merchant-taxis"), ride.pushJson())
        JsSide.awaitUntil { follow.pushData.value != null }
        assertEquals(RideDataStatus.ARRIVED, follow.lastPush()!!.statusType())
        assertEquals("51999990001", follow.lastPush()!!.driver!!.phone)

        // Cancelled while the driver waits; the next poll shows it, and a second cancel is refused.
        assertEquals(SUCCESS, follow.cancelAction.after { follow.cancelRide() }.status)
        assertEquals(RideStatus.CANCELED_BY_PASSENGER, poll().statusType())
        assertEquals(ERROR, follow.cancelAction.after { follow.cancelRide() }.status)
    }
}
