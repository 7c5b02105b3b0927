package app.merci.merchant.taxis99

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.ui.ride.RideActivity
import app.merci.merchant.taxis99.viewmodel.RideRequestViewModel
import app.merci.merchant.taxis99.viewmodel.RideViewModel
import com.renlania.AppRun
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kit.merci.marketplace.merchant.MerchantsManager
import kit.merci.marketplace.merchant.TaxisMerchantService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.host.JsSide
import stubs.server.TaxisState

/** Job 37 on the ride screen (its map is Play services' and stays blank here): status polling, a push, calling the driver, the end, cancel. */
@RunWith(RobolectricTestRunner::class)
class FollowRideTest {

    @Test
    fun theRideMovesOnAsItIsPolledAndPushedToItsEndOrIsCancelled() {
        val run = loggedRun()
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val place = { lat: Double, lng: Double -> TaxisState.Place(lat, lng, "Rua $lat") }
        fun ride(): TaxisState.Ride {
            val budget = run.taxis.budget(AppRun.CPF, -30.0277 to -51.2287, -30.0372 to -51.2150)
            val ride = run.taxis.createRide(AppRun.CPF, budget.transactionId, "top99", place(-30.0277, -51.2287), place(-30.0372, -51.2150), "51999998888")
            // The request screen finds the running ride and opens the ride screen.
            DataHolder.rideStatus = null
            viewModel(RideRequestViewModel::class.java)
            JsSide.awaitUntil { DataHolder.rideStatus?.running?.rideId == ride.id }
            return ride
        }
        fun open() = Robolectric.buildActivity(RideActivity::class.java, RideActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        fun poll() = clock.advanceTimeBy(5, TimeUnit.SECONDS)

        // Polled every 5 seconds: the driver is found and comes.
        val first = ride()
        val screen = open()
        awaitText(screen, "Aguardando motorista")
        poll()
        awaitText(screen, "Motorista a caminho")
        assertTrue(texts(screen).containsAll(listOf(first.driver.name, first.driver.carModel, first.driver.carPlate)))

        // The driver's phone is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        screen.findViewById<View>(R.id.callButton).performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_CALL, "tel:${first.driver.phone}"), listOf(call.action, call.data.toString()))

        // A push handed on by the marketplace reaches the screen before the next poll.
        first.advance(true); first.advance(true)
        MerchantsManager.instance()!!.dispatchMessageReceived(TaxisMerchantService("merchant-taxis"), first.pushJson())
        awaitText(screen, "Motorista chegou")

        // The trip, then its end: a last dialog whose button closes the screen.
        poll()
        awaitText(screen, "Em viagem")
        poll()
        awaitText(screen, "Corrida finalizada")
        assertEquals("RIDE_ENDED", first.status)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.buttonCancel).visibility)
        val end = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sua corrida terminou. Obrigado!", end.findViewById<TextView>(android.R.id.message)!!.text.toString())
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        JsSide.awaitUntil { screen.isFinishing }

        // Another ride, cancelled from the screen while waiting for a driver: the screen closes; a second cancel is refused.
        val second = ride()
        val other = open()
        awaitText(other, "Aguardando motorista")
        other.findViewById<View>(R.id.buttonCancel).performClick()
        JsSide.awaitUntil { other.isFinishing }
        assertEquals("CANCELED_BY_PASSENGER", second.status)
        val follow = viewModel(RideViewModel::class.java)
        assertEquals(ERROR, follow.cancelAction.after { follow.cancelRide() }.status)
    }
}
