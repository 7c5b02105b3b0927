/*
 * Fills the test server with confirmed voucher purchases before the home opens: three by this
 * customer at m-voucher, plus ones that must be left out. It then opens the store's history and
 * checks its row layout: a header per month and the purchases newest first. Opening the first
 * purchase must show its PIN in the summary.
 */
package kit.merci.marketplace

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceTransactionSummaryFragment
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceTransactionsFragment
import kit.merci.marketplace.v2.ui.fragment.VoucherFragment
import java.math.BigDecimal
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.CheckoutState

/** Job 33: a store's history lists the customer's purchases of it, newest first, under a header per month; a row opens its summary. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {

    @Test
    fun theHistoryGroupsTheStoresPurchasesByMonth() {
        val m = Market()
        // The logged customer's document, used as the buyer so these purchases count as theirs.
        val vat = com.renlania.AppRun.CPF
        // Fixing day 15 before going back whole months keeps each date inside its intended month.
        fun at(monthsAgo: Int) = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -monthsAgo) }.timeInMillis
        synchronized(m.run.server.state) {
            // Opens a transaction on the server and marks it confirmed with a pin, a serial and a
            // confirmation time.
            fun paid(kind: CheckoutState.Kind, who: String, merchant: String, amount: String, pin: String, time: Long) =
                m.checkout.open(kind, who, BigDecimal(amount), merchant).apply { status = "confirmed"; this.pin = pin; serial = "S"; confirmedAt = time }
            // Indices 0 and 1 fall in this month, index 2 two months back. Subtracting i hours
            // makes PIN0 newer than PIN1 in the same month.
            listOf(0 to "20.00", 0 to "50.00", 2 to "100.00").forEachIndexed { i, (ago, amount) ->
                paid(CheckoutState.Kind.VOUCHER, vat, "m-voucher", amount, "PIN$i", at(ago) - i * 3_600_000L)
            }
            // Someone else's purchase, another store's and an unpaid one are not listed.
            paid(CheckoutState.Kind.VOUCHER, "98765432100", "m-voucher", "20.00", "X", at(0))
            // A purchase by this customer, but of another store (m-tv), so m-voucher's history
            // must skip it.
            paid(CheckoutState.Kind.TV_RECHARGE, vat, "m-tv", "30.00", "X", at(0))
            // Left open with no amount and never confirmed, so it is unpaid.
            m.checkout.open(CheckoutState.Kind.VOUCHER, vat, null, "m-voucher")
        }
        m.openHome()
        m.itemAt(m.screen.findViewById(R.id.popularRecyclerView), 1).findViewById<View>(R.id.button).performClick()
        val store = m.next()
        m.denyLocation(store)
        m.fragment<VoucherFragment>().requireView().findViewById<View>(R.id.historyButton2).performClick(); m.settle()
        assertTrue("GET /api/v1/customers/vouchers/m-voucher" in m.requests())
        val list = m.fragment<MarketPlaceTransactionsFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two month headers, three purchases: header, p0, p1, header, p2.
        assertEquals(5, list.adapter!!.itemCount)
        // Each row is compared with row 0, a header, so true marks header positions.
        assertEquals(listOf(true, false, false, true, false),
            (0 until 5).map { list.adapter!!.getItemViewType(it) == list.adapter!!.getItemViewType(0) })
        // Row 1 is the newest purchase, so its summary shows PIN0.
        m.itemAt(list, 1).performClick(); m.settle()
        val summary = m.fragment<MarketPlaceTransactionSummaryFragment>().requireView()
        assertEquals("PIN0", summary.findViewById<android.widget.TextView>(R.id.codeTextView).text.toString())
    }
}
