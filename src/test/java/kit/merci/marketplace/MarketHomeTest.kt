/*
 * Opens the marketplace home against the test server and checks the category names, the popular
 * and favourites counts, and the visibility of the favourites section and the "see more" button.
 * It then changes the server state and starts a refresh by calling SwipeRefreshLayout's own
 * listener. The checks repeat only after a new home request has been made and the spinner has
 * stopped.
 */
package kit.merci.marketplace

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kit.merci.marketplace.screens.home.MarketPlaceHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide
import stubs.server.MarketState

/** Jobs 8 and 28: launchMarketPay opens the home with the server's categories, popular and favourites; refresh reloads them. */
@RunWith(RobolectricTestRunner::class)
class MarketHomeTest {

    @Test
    fun theHomeShowsTheServersMarketplaceAndRefreshes() {
        val m = Market()
        val home = m.openHome()
        assertTrue(home is MarketPlaceHomeActivity)
        val texts = m.texts()
        listOf("Vouchers", "Phone recharge", "Transport").forEach { assertTrue("$it in $texts", it in texts) }
        val popular = home.findViewById<RecyclerView>(R.id.popularRecyclerView)
        val favorites = home.findViewById<RecyclerView>(R.id.favoritesRecyclerView)
        // These counts come from the default MarketState: three popular merchants and one
        // favourite.
        assertEquals(3, popular.adapter!!.itemCount)
        assertEquals(1, favorites.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.favoritesContainer).visibility)
        // Three categories are within the home's limit of 8: no "see more".
        assertEquals(View.GONE, home.findViewById<View>(R.id.categoriesSeeMoreButton).visibility)

        // The server changes; pulling to refresh brings the new category, popular list and favourites.
        synchronized(m.run.server.state) {
            // The edits happen under the state's lock so the server never reads a half-changed
            // marketplace. Removing m-taxi brings popular from 3 to 2, and clearing the favourites
            // should hide their container.
            m.market.categories += MarketState.Category("c-new", "Pharmacy", null, "", listOf(MarketState.Subcategory("sc-n", "Drugs", listOf("m-voucher"))))
            m.market.popular.remove("m-taxi")
            m.market.favorites.clear()
        }
        // Counting the home requests already made means the wait below needs a fresh request, not
        // the initial load.
        val before = m.requests().count { it == "GET /api/v1/customers/home" }
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // mListener is private, so reflection fetches the listener that a real pull gesture would
        // call.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // The spinner is turned on first, as a real pull would do, so its going off afterwards
        // shows the screen handled the reply.
        swipe.isRefreshing = true
        listener.onRefresh()
        JsSide.awaitUntil { m.requests().count { it == "GET /api/v1/customers/home" } > before && !swipe.isRefreshing }
        m.settle()
        assertTrue("Pharmacy" in m.texts())
        assertEquals(2, popular.adapter!!.itemCount)
        // With no favourites left, their section goes.
        assertEquals(View.GONE, home.findViewById<View>(R.id.favoritesContainer).visibility)
    }
}
