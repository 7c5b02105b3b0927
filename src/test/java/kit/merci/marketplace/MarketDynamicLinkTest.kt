package kit.merci.marketplace

import android.net.Uri
import foundation.merci.external.data.model.MCIDynamicLinkData
import kit.merci.marketplace.navigation.MarketPlaceNavDispatcher
import kit.merci.marketplace.v2.ui.MarketPlaceStoreActivity
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeFragment
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeFragmentArgs
import kit.merci.marketplace.v2.ui.fragment.VoucherFragment
import kit.merci.marketplace.v2.ui.fragment.VoucherFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: a marketplace dynamic link opens the linked store; an unknown merchant opens nothing lasting. */
@RunWith(RobolectricTestRunner::class)
class MarketDynamicLinkTest {

    private fun link(sub: String, id: String) = MCIDynamicLinkData.fromUri(Uri.parse("https://links.example.test/marketplace?submodule=$sub&id=$id"))

    @Test
    fun aDynamicLinkOpensTheStore() {
        val m = Market()
        val home = m.openHome()
        MarketPlaceNavDispatcher.navigate(home, link("voucher", "m-voucher"))
        assertTrue(m.next() is MarketPlaceStoreActivity)
        assertEquals("m-voucher", VoucherFragmentArgs.fromBundle(m.fragment<VoucherFragment>().requireArguments()).merchant.id)
        m.screen.finish(); m.screen = home

        // A phone operator's link: the operators' store of the phone recharge category.
        MarketPlaceNavDispatcher.navigate(home, link("cellphone_recharge", "m-op1"))
        m.next()
        val args = PhoneRechargeFragmentArgs.fromBundle(m.fragment<PhoneRechargeFragment>().requireArguments())
        assertEquals("m-op1" to "c-phone", args.merchant?.id to args.category?.id)
        m.screen.finish(); m.screen = home

        // A merchant the home doesn't know: the store starts without a service type and closes.
        MarketPlaceNavDispatcher.navigate(home, link("tv_recharge", "gone"))
        val store = m.next()
        assertTrue(store is MarketPlaceStoreActivity && store.isFinishing)
    }
}
