/*
 * Opens a voucher store from the home's popular list, denies location, and opens its participating
 * stores. It checks that they were requested from the server and all three are listed. It then
 * calls the use case directly with a location to check the nearest-first order and the distance
 * texts.
 */
package kit.merci.marketplace

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kit.merci.marketplace.domain.MerchantUseCase
import kit.merci.marketplace.screens.vouchers.MerchantStoresActivity
import kit.merci.marketplace.v2.ui.fragment.VoucherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 34: a voucher store's participating stores; with the customer's location they come nearest first. */
@RunWith(RobolectricTestRunner::class)
class ParticipatingStoresTest {

    @Test
    fun theStoresNearTheCustomerAreListed() {
        val m = Market()
        m.openHome()
        // The second popular item's button opens the m-voucher store, as the request path checked
        // below shows.
        m.itemAt(m.screen.findViewById(R.id.popularRecyclerView), 1).findViewById<View>(R.id.button).performClick()
        val store = m.next()
        // The store asks for location when it opens; denying takes the no-location path.
        m.denyLocation(store)
        m.fragment<VoucherFragment>().requireView().findViewById<View>(R.id.storesButton).performClick(); m.settle()
        val stores = m.next()
        assertTrue(stores is MerchantStoresActivity)
        m.denyLocation(stores) // no location: the server's list as it is
        assertTrue("GET /api/v1/customers/vouchers/m-voucher/participating-stores" in m.requests())
        assertEquals(3, stores.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertTrue(m.texts().containsAll(listOf("Far Store", "Near Store", "Online Store")))

        // With the customer's location (in São Paulo): nearest first, distances written, no location last.
        val here = Location("test").apply { latitude = -23.5505; longitude = -46.6333 }
        // Goes straight through the use case to the test server, with a location the screen could
        // not get here.
        val sorted = MerchantUseCase.newInstance().getParticipatingStores("m-voucher", here).blockingGet()
        assertEquals(listOf("Near Store", "Far Store", "Online Store"), sorted.map { it.name })
        assertTrue(sorted[0].formattedDistance!!.matches(Regex("""\d(\.\d{1,2})? Km""")))
        assertTrue(sorted[1].formattedDistance!!.matches(Regex("""\d{3} Km""")))
        // The online store has no location, so it gets no distance text and is sorted last.
        assertEquals(null, sorted[2].formattedDistance)
    }
}
