/*
 * Checks the transaction history screen against the taxi server state. Two rides are created: one
 * is driven to its end and the other is marked cancelled. The history activity is then opened, and
 * its visible texts must be exactly one entry for the ended ride. That entry shows today's date in
 * the screen's format and the amount formatted through FORMAT_BRL.
 */
package app.merci.merchant.taxis99

import app.merci.merchant.taxis99.ui.history.TransactionHistoryActivity
import com.renlania.AppRun
import foundation.merci.external.util.exts.FORMAT_BRL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.TaxisState

/** Job 40 through TransactionHistoryActivity: the paid rides, each with its date and amount; a cancelled one is left out. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryTest {

    @Test
    fun thePaidRidesAreListedWithDateAndAmount() {
        // loggedRun authenticates and passes the mandatory authOperator, so the history screen
        // runs for a logged customer.
        val run = loggedRun()
        val a = TaxisState.Place(-30.0277, -51.2287, "Mercado Público")
        val b = TaxisState.Place(-30.0343, -51.2417, "Usina do Gasômetro")
        // Each ride asks for a budget between the same two places and reuses that budget's
        // transactionId. The two rides therefore differ only in category.
        fun ride(category: String) = run.taxis.createRide(AppRun.CPF, run.taxis.budget(AppRun.CPF, a.latitude to a.longitude,
            b.latitude to b.longitude).transactionId, category, a, b, "51999998888")
        // The next assertion checks that six advance(true) steps bring the regular ride to
        // RIDE_ENDED.
        val ended = ride("regular-taxi").apply { repeat(6) { advance(true) } }
        // The status is set directly, so the second ride is cancelled without advancing, and the
        // list must leave it out.
        ride("pop99").status = "CANCELED_BY_PASSENGER"
        assertEquals("RIDE_ENDED", ended.status)

        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // The list fills after the screen opens, so the test waits for today's date to appear
        // before reading every text.
        awaitText(screen, today)
        assertEquals(listOf("Táxi", "Corrida de táxi", today, FORMAT_BRL.format(ended.amount)), texts(screen))
    }
}
