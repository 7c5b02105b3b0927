/*
 * Follows a phone recharge through the screens: the recharge category opens the operators' store,
 * and choosing an operator opens the number sheet. The contacts button only shows a notice here,
 * and a number that is not a mobile keeps the continue button disabled. Confirming the dialog
 * creates the recharge on the test server. The test then picks an amount and pays through
 * Market.Checkout, and the server's transaction and the summary screen must reflect that payment.
 */
package kit.merci.marketplace

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceAmountSelectionFragment
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceTransactionSummaryFragment
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeFragment
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeNumberFragmentV2
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.CheckoutState

/** Job 31: operator, number (typed; the contacts picker falls back to a notice here), confirmation, amount, checkout, summary. */
@RunWith(RobolectricTestRunner::class)
class PhoneRechargeTest {

    @Test
    fun aPhoneIsRechargedThroughOperatorNumberAndAmount() {
        val m = Market()
        m.openHome()
        m.click("Phone recharge")
        val store = m.next()
        val operators = m.fragment<PhoneRechargeFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two operators; position 1 is the second, "Operator Two", whose merchant id m-op2 is
        // asserted further down.
        assertEquals(2, operators.adapter!!.itemCount)
        m.itemAt(operators, 1).performClick(); m.settle()

        val sheet = m.fragment<PhoneRechargeNumberFragmentV2>().requireView()
        assertTrue("Operator Two" in stubs.host.Screen.texts(sheet))
        // No contacts app exists on this host, so the picker falls back to a toast.
        sheet.findViewById<View>(R.id.contactsButton).performClick(); m.settle()
        assertEquals(store.getString(R.string.contacts_app_not_available), ShadowToast.getTextOfLatestToast())
        val phone = sheet.findViewById<EditText>(R.id.phoneEditText)
        phone.setText("11887654321"); m.settle() // a landline-like number: not a mobile
        sheet.findViewById<View>(R.id.continueButton).performClick(); m.settle()
        // The invalid number leaves continue disabled, so the click above does not advance.
        assertFalse(sheet.findViewById<View>(R.id.continueButton).isEnabled)
        phone.setText(""); phone.setText("11987654321"); m.settle()
        sheet.findViewById<View>(R.id.continueButton).performClick(); m.settle()

        // The confirmation names the number; confirming creates the recharge on the server.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Confirming creates the recharge; the location prompt comes only after that and is
        // denied. The newest server transaction is taken as the one just opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); m.settle()
        m.denyLocation(store)
        val opened = m.checkout.transactions.values.last()
        assertEquals(listOf(CheckoutState.Kind.PHONE_RECHARGE, "11987654321", "m-op2"), listOf(opened.kind, opened.phoneNumber, opened.merchantId))

        val amounts = m.fragment<MarketPlaceAmountSelectionFragment>().requireView()
        val grid = amounts.findViewById<RecyclerView>(R.id.recyclerView)
        // Three options in the grid. A fixed amount spans 1 of 3 columns, and the custom-value
        // option (position 2) spans all 3.
        assertEquals(3, grid.adapter!!.itemCount)
        // The custom-value option fills the row; an amount takes one of three columns.
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(1, 3), listOf(spans.getSpanSize(1), spans.getSpanSize(2)))
        // Picking item 1 and continuing starts the checkout for a result. Item 1's value is the
        // 25.0 the strategy must carry.
        m.itemAt(grid, 1).findViewById<View>(R.id.mainButton).performClick(); m.settle()
        amounts.findViewById<View>(R.id.primaryButton).performClick(); m.settle()
        val checkout = m.Checkout(store as FragmentActivity)
        assertEquals(CheckoutStrategyType.PHONE_RECHARGE, checkout.strategy.type)
        assertEquals(opened.id, checkout.strategy.transactionId)
        assertEquals(25.0, checkout.strategy.amount!!, 0.001)
        checkout.pay()
        // After payment the server's transaction is confirmed with the amount 25.00.
        assertEquals("confirmed" to BigDecimal("25.00"), opened.status to opened.amount)
        val summary = m.fragment<MarketPlaceTransactionSummaryFragment>().requireView()
        // The summary may format the number, so only its digits are compared.
        assertTrue(summary.findViewById<TextView>(R.id.codeTextView2).text.toString().filter(Char::isDigit) == "11987654321")
    }
}
