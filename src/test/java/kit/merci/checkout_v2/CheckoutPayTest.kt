/*
 * Pays five checkouts through Checkout.of, one per strategy: voucher, phone recharge, TV recharge,
 * outsourced QR and the Taxis99 ride. The customer has two accounts, and the test checks each
 * handed-back result type and the server-side state it changed. The local pay helper fixes the
 * order every checkout follows: the pay button is disabled with no card chosen and stays disabled
 * on the 30.00 card. Once the first card is chosen it is enabled, and the helper pays and awaits
 * the result. The closing balances check that only the chosen account was ever debited.
 */
package kit.merci.checkout_v2

import app.merci.merchant.taxis99.domain.Taxis99CheckoutStrategy
import com.renlania.AppRun
import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.data.model.MCIVoucherTransaction
import kit.merci.checkout_v2.model.MCITaxis99CustomInputData
import kit.merci.checkout_v2.model.MCITaxis99PaymentResult
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.data.model.MarketPlaceCheckoutStrategy
import kit.merci.offline.payment.data.OutsourceQRPaymentCheckoutStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.CheckoutState.Kind
import java.math.BigDecimal

/** Job 21: pay with account selection, for each strategy's confirm, and the result handed back. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPayTest {

    @Test
    fun eachStrategyPaysWithTheChosenAccountAndHandsTheResultBack() {
        val run = AppRun()
        val state = run.server.state
        val issuer = state.issuers.first()
        // A second, poorer account beside the one the issuer gives the new customer.
        state.findOrCreateCustomer(AppRun.CPF)
        // Adds a second account of 30.00 beside the one the issuer gives the new customer. That is
        // less than every amount paid below, so choosing it never enables the pay button.
        state.issueAccount(AppRun.CPF, issuer.id, issuer.products.first().id, BigDecimal("30.00"))
        run.login()
        // The first wallet account is the one card 0 pays with, as the accountId check on the
        // voucher confirms.
        val (rich, poor) = run.wallet()
        val checkout = run.checkoutState

        fun pay(strategy: CheckoutStrategy): Any? {
            val c = Checkout.of(run.activity, strategy)
            assertFalse(c.view(R.id.payButton).isEnabled)
            c.choose(1, 2)                      // the poorer card can't cover the amount
            assertFalse(c.view(R.id.payButton).isEnabled)
            c.choose(0, 2)
            assertTrue(c.view(R.id.payButton).isEnabled)
            c.pay()
            return c.awaitResult()
        }

        val voucher = checkout.open(Kind.VOUCHER, AppRun.CPF, BigDecimal("50.00"), "merchant-1")
        val paid = pay(MarketPlaceCheckoutStrategy(voucher.id, 50.0, null, null, CheckoutStrategyType.VOUCHER)) as MCIVoucherTransaction
        assertEquals(voucher.id, paid.id)
        assertNotNull(paid.pin)
        assertEquals("confirmed", voucher.status)
        assertEquals(rich.id, voucher.accountId)

        val phone = checkout.open(Kind.PHONE_RECHARGE, AppRun.CPF, BigDecimal("40.00"), "operator-1", phoneNumber = "11999990000")
        assertEquals("11999990000", (pay(MarketPlaceCheckoutStrategy(phone.id, 40.0, null, null, CheckoutStrategyType.PHONE_RECHARGE)) as MCIVoucherTransaction).phoneNumber)
        val tv = checkout.open(Kind.TV_RECHARGE, AppRun.CPF, BigDecimal("45.00"), "tv-1")
        assertEquals("778899", (pay(MarketPlaceCheckoutStrategy(tv.id, 45.0, "778899", null, CheckoutStrategyType.TV_RECHARGE)) as MCIVoucherTransaction).contract)
        val qr = checkout.open(Kind.QR_PAYMENT, AppRun.CPF, BigDecimal("35.00"), "shop-1")
        assertNotNull(pay(OutsourceQRPaymentCheckoutStrategy(qr.id, 35.0, MCIAccountType.validTypes())))
        assertEquals("confirmed", qr.status)
        val ride = MCITaxis99CustomInputData("taxi-1", -23.55, -46.63, "Rua A", "1", "", -23.56, -46.65, "Rua B", "2", "",
            "pop", "60.00", location = MCILocation(-23.55, -46.63))
        // The ride recorded in the checkout state must be the one whose id came back in the
        // result.
        val rideId = (pay(Taxis99CheckoutStrategy("ride-tx-1", 60.0, ride)) as MCITaxis99PaymentResult).rideId
        assertEquals(listOf(rideId), checkout.rides.map { it.id })

        // Each confirm debited the chosen account only.
        assertEquals(BigDecimal("270.00"), rich.balance)
        // The five amounts add up to 230.00 (50 + 40 + 45 + 35 + 60), so 270.00 above means the
        // issuer's account started at 500.00, while the 30.00 card stays untouched.
        assertEquals(BigDecimal("30.00"), poor.balance)
    }
}
