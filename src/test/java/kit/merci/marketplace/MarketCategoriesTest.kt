package kit.merci.marketplace

import androidx.recyclerview.widget.RecyclerView
import kit.merci.marketplace.screens.categories.MerchantListActivity
import kit.merci.marketplace.screens.categories.MerchantSubcategoriesActivity
import kit.merci.marketplace.v2.ui.MarketPlaceStoreActivity
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeFragment
import kit.merci.marketplace.v2.ui.fragment.VoucherFragment
import kit.merci.marketplace.v2.ui.fragment.VoucherFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 29: a category with several subcategories lists them with their merchants, and a merchant
 * opens its store; a single-subcategory category lists its merchants; a phone recharge category
 * opens the operators' store; an API99 merchant hands off to the taxi plug-in.
 */
@RunWith(RobolectricTestRunner::class)
class MarketCategoriesTest {

    @Test
    fun categoriesLeadToStoresAndTheTaxiPlugIn() {
        val m = Market()
        val home = m.openHome()

        m.click("Vouchers")
        val subcategories = m.next()
        assertTrue(subcategories is MerchantSubcategoriesActivity)
        assertTrue(listOf("Vouchers", "Games", "TV").all { it in m.texts() })
        // The first row's merchant (Games: Stand-in Games) opens its voucher store.
        val rows = subcategories.findViewById<RecyclerView>(R.id.recyclerView)
        val row = m.itemAt(rows, 0)
        m.itemAt(row.findViewById(R.id.recyclerView), 0).performClick()
        m.settle()
        val store = m.next()
        assertTrue(store is MarketPlaceStoreActivity)
        assertEquals("Stand-in Games", VoucherFragmentArgs.fromBundle(m.fragment<VoucherFragment>().requireArguments()).merchant.name)
        store.finish(); subcategories.finish(); m.screen = home

        // Phone recharge (one subcategory, cellphone type): the operators' store.
        m.click("Phone recharge")
        m.next()
        assertTrue(m.screen is MarketPlaceStoreActivity)
        m.fragment<PhoneRechargeFragment>()
        m.screen.finish(); m.screen = home

        // Transport (one subcategory): the merchant list; the API99 merchant starts the taxi plug-in.
        m.click("Transport")
        val list = m.next()
        assertTrue(list is MerchantListActivity)
        assertTrue("Stand-in Taxi" in m.texts())
        m.click("Stand-in Taxi")
        val taxi = m.nextIntent()
        assertEquals(app.merci.merchant.taxis99.ui.ride.RideRequestActivity::class.java.name, taxi.component!!.className)
        assertTrue("m-taxi" in taxi.extras!!.keySet().map { taxi.extras!!.get(it) })
    }
}
