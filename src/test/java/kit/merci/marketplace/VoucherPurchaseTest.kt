/*
 * Buys a voucher and then a TV recharge in a marketplace store, and checks each step against the
 * stub server's checkout state. The custom value is typed as cents and checked against the
 * server's range. The checkout strategy carries the server transaction's id. Paying it opens the
 * transaction summary, which offers PIN copy, share, terms and receipt. The TV recharge adds a CPF
 * step, and that CPF travels as the contract. Every view lookup goes through the shared Market,
 * and settle() runs after each click so the next screen is in place before it is read.
 */
package kit.merci.marketplace

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.v2.ui.MarketPlaceStoreActivity
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceReceiptFragment
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceTransactionSummaryFragment
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceVatNumberFragment
import kit.merci.marketplace.v2.ui.fragment.VoucherCustomValueFragmentV2
import kit.merci.marketplace.v2.ui.fragment.VoucherFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.Screen
import stubs.server.CheckoutState

/**
 * Jobs 30 and 32: a voucher bought with a custom value goes to checkout with the server's
 * transaction; the paid purchase's summary shows the PIN (copy, share), the receipt, help and
 * terms; a TV recharge asks for the contract holder's CPF before checkout.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherPurchaseTest {

    /**
     * Stores the receiver in the field m so grid() can reach its fragments, clicks the
     * popular-list item at popularPosition, and expects the next activity to be the store. It then
     * refuses the location request so the store goes on loading, and returns the store.
     */
    private fun Market.openStore(popularPosition: Int): Activity {
        m = this
        itemAt(screen.findViewById(R.id.popularRecyclerView), popularPosition).findViewById<android.view.View>(R.id.button).performClick()
        val store = next()
        assertTrue(store is MarketPlaceStoreActivity)
        denyLocation(store)
        return store
    }

    /**
     * Set only by openStore, so grid() must not run before a store has been opened.
     */
    private lateinit var m: Market

    /**
     * Looked up again on every call, because the VoucherFragment shown changes after each
     * openStore.
     */
    private fun grid() = m.fragment<VoucherFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun aVoucherAndATvRechargeAreBoughtAndTheSummaryShowsThePurchase() {
        // This local shadows the field, but openStore stores this same Market in the field, so
        // grid() and the test use one instance.
        val m = Market()
        val home = m.openHome()
        val store = m.openStore(1) // popular: TV, Games, Taxi
        // Opening this store requests the voucher catalogue from the server.
        assertTrue("POST /api/v1/customers/vouchers" in m.requests())
        // The grid: the three titled amounts and the custom value.
        assertEquals(4, grid().adapter!!.itemCount)
        assertTrue("Premium" in m.texts())

        // The custom value: out of the server's range is refused, within it goes on to checkout.
        m.itemAt(grid(), 3).findViewById<android.view.View>(R.id.typeValueButton).performClick()
        m.settle()
        val custom = m.fragment<VoucherCustomValueFragmentV2>().requireView()
        val value = custom.findViewById<EditText>(R.id.valueEditText)
        // The field reads digits as cents, so 50100 is 501.00, outside the server's range, and
        // Continue stays disabled.
        value.setText("50100"); m.settle()
        assertTrue(!custom.findViewById<android.view.View>(R.id.continueButton).isEnabled)
        // The field is emptied, then given 7500, which is 75.00, the amount asserted on the
        // strategy below.
        value.setText(""); value.setText("7500"); m.settle()
        custom.findViewById<android.view.View>(R.id.continueButton).performClick(); m.settle()
        val checkout = m.Checkout(store as FragmentActivity)
        val strategy = checkout.strategy
        // The strategy's transactionId must name a transaction the stub server opened; the !!
        // fails the test if it doesn't.
        val opened = m.checkout.transactions[strategy.transactionId]!!
        assertEquals(CheckoutState.Kind.VOUCHER to "m-voucher", opened.kind to opened.merchantId)
        assertEquals(75.0, strategy.amount!!, 0.001)
        assertEquals(CheckoutStrategyType.VOUCHER, strategy.type)

        // The checkout pays it (the server's confirm) and hands the transaction back: the summary.
        checkout.pay()
        // The same object as opened, read after pay(), so the assertions expect the server's
        // confirm to have changed its status and amount.
        val paid = opened
        assertEquals("confirmed" to BigDecimal("75.00"), paid.status to paid.amount)
        val summary = m.fragment<MarketPlaceTransactionSummaryFragment>().requireView()
        assertEquals(paid.pin, summary.findViewById<TextView>(R.id.codeTextView).text.toString())
        assertEquals(paid.serial, summary.findViewById<TextView>(R.id.serialTextView).text.toString())
        assertTrue("Use voucher" in m.texts())
        summary.findViewById<android.view.View>(R.id.copyButton).performClick()
        val clipboard = store.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(paid.pin, clipboard.primaryClip!!.getItemAt(0).text.toString())
        val toolbar = summary.findViewById<androidx.appcompat.widget.Toolbar>(R.id.appToolbar)
        toolbar.menu.performIdentifierAction(R.id.optionShare, 0); m.settle()
        val share = m.nextIntent()
        // The share may be a chooser that wraps the real intent in EXTRA_INTENT; otherwise the
        // intent itself carries the text.
        val shared = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("https://example.test/redeem?c=${paid.pin}"))
        assertTrue(toolbar.menu.findItem(R.id.optionHelp).isVisible && toolbar.menu.findItem(R.id.optionTerms).isVisible)
        toolbar.menu.performIdentifierAction(R.id.optionTerms, 0); m.settle()
        assertTrue(m.allFragments().any { it is kit.merci.marketplace.screens.common.WebFragment })
        // Back leaves the terms web page. The summary's view is then looked up again rather than
        // reused.
        store.onBackPressed(); m.settle()
        m.fragment<MarketPlaceTransactionSummaryFragment>().requireView().findViewById<android.view.View>(R.id.receiptButton).performClick(); m.settle()
        val receipt = m.fragment<MarketPlaceReceiptFragment>().requireView()
        // The receipt must show the transaction's id somewhere in its texts.
        assertTrue(Screen.texts(receipt).any { it.contains(paid.id) })

        // A TV recharge: the amount, then the contract holder's CPF (an invalid one is refused), then checkout.
        store.finish(); m.screen = home
        val tv = m.openStore(0)
        assertTrue("POST /api/v1/customers/tv_recharge" in m.requests())
        // The TV store's grid has two amounts.
        assertEquals(2, grid().adapter!!.itemCount)
        // Item 1 is the amount later checked as 60.0, and primaryButton moves on to the CPF step.
        m.itemAt(grid(), 1).findViewById<android.view.View>(R.id.mainButton).performClick(); m.settle()
        tv.findViewById<android.view.View>(R.id.primaryButton).performClick(); m.settle()
        val vat = m.fragment<MarketPlaceVatNumberFragment>().requireView()
        // Under the CPF check-digit rule, the nine digits 123456789 give 0 and then 9, so
        // 12345678900 fails and 12345678909 passes.
        vat.findViewById<EditText>(R.id.editText).setText("12345678900"); m.settle()
        assertTrue(!vat.findViewById<android.view.View>(R.id.continueButton).isEnabled)
        vat.findViewById<EditText>(R.id.editText).run { setText(""); setText("12345678909") }; m.settle()
        vat.findViewById<android.view.View>(R.id.continueButton).performClick(); m.settle()
        val tvCheckout = m.Checkout(tv as FragmentActivity)
        val tvStrategy = tvCheckout.strategy
        assertEquals(CheckoutStrategyType.TV_RECHARGE, tvStrategy.type)
        assertEquals(60.0, tvStrategy.amount!!, 0.001)
        assertEquals("12345678909", tvStrategy.contract)
        tvCheckout.pay()
        val tvPaid = m.checkout.transactions[tvStrategy.transactionId]!!
        assertEquals(listOf("confirmed", "12345678909", "m-tv"), listOf(tvPaid.status, tvPaid.contract, tvPaid.merchantId))
        // For a TV recharge, the summary's code field shows the contract CPF.
        assertEquals("12345678909", m.fragment<MarketPlaceTransactionSummaryFragment>().requireView().findViewById<TextView>(R.id.codeTextView).text.toString())
    }
}
