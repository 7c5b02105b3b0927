package kit.merci.checkout_v2

import com.renlania.AppRun
import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.di.CheckoutConfig
import io.reactivex.rxjava3.schedulers.Schedulers
import kit.merci.checkout_v2.strategy.CheckoutStrategyType
import kit.merci.marketplace.data.model.MarketPlaceCheckoutStrategy
import kit.merci.wallet.service.data.sync.WalletSyncManager
import kit.merci.withdraw.data.WithdrawCheckoutStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide
import stubs.host.Screen
import stubs.server.CheckoutState.Kind
import android.hardware.biometrics.BiometricManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.math.BigDecimal

/** validate()'s four outcomes, an amount above the balance refused, the password fallback without biometrics. */
@RunWith(RobolectricTestRunner::class)
class CheckoutRulesTest {

    @Test
    fun validationOutcomesRefusalAndPasswordFallback() {
        val run = AppRun()
        val state = run.server.state
        fun voucher(amount: String) = run.checkoutState.open(Kind.VOUCHER, AppRun.CPF, BigDecimal(amount), "merchant-1")
            .let { it to MarketPlaceCheckoutStrategy(it.id, amount.toDouble(), null, null, CheckoutStrategyType.VOUCHER) }

        // Unauthorized: nobody logged; the checkout closes at once with no result.
        var c = Checkout.of(run.activity, voucher("50.00").second)
        assertNull(c.sheet)
        assertNull(c.awaitResult())

        // NoAccount: a logged customer without accounts (the app's config skips the alert).
        state.issueAccountsToNewCustomers = false
        run.login()
        c = Checkout.of(run.activity, voucher("50.00").second)
        assertNull(c.sheet)
        assertNull(c.awaitResult())

        // One account arrives with the next wallet sync.
        val issuer = state.issuers.first()
        val account = state.issueAccount(AppRun.CPF, issuer.id, issuer.products.first().id, BigDecimal("100.00"))
        var synced = false
        WalletSyncManager.importAccountsOperator(run.activity).andThen(WalletSyncManager.loadAccountsOperator(run.activity, true))
            .subscribeOn(Schedulers.io()).subscribe({ synced = true }, { throw it })
        JsSide.awaitUntil { synced }

        // Dismiss: withdraw takes a single covering account without showing the sheet.
        c = Checkout.of(run.activity, WithdrawCheckoutStrategy(20.0))
        assertNull(c.sheet)
        assertEquals(account.id, (c.awaitResult() as MCIAccountResult).account.id)

        // Success, the single account preselected; the server refuses an amount above its balance.
        account.balance = BigDecimal("10.00")
        val (refused, strategy) = voucher("50.00")
        c = Checkout.of(run.activity, strategy)
        assertTrue(c.view(R.id.payButton).isEnabled)
        c.pay()
        JsSide.awaitUntil { findDialog(c.activity, "DEFAULT_BOTTOM_SHEET") != null }
        val error = findDialog(c.activity, "DEFAULT_BOTTOM_SHEET")!!
        assertTrue(Screen.texts(error.requireDialog().window!!.decorView).toString(), "Insufficient balance" in Screen.texts(error.requireDialog().window!!.decorView))
        error.view(R.id.button).performClick()
        assertNull(c.awaitResult())
        assertEquals(BigDecimal("10.00"), account.balance)
        assertEquals("created", refused.status)

        // A host config that asks the password, on a device without biometrics: the password sheet takes over.
        Shadow.extract<ShadowBiometricManager>(run.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        Foundation.moduleConfigs.removeAll { it is CheckoutConfig }
        Foundation.moduleConfigs.add(CheckoutConfig(true, true))
        account.balance = BigDecimal("100.00")
        val (paid, strategy2) = voucher("50.00")
        c = Checkout.of(run.activity, strategy2)
        c.pay()
        JsSide.awaitUntil { findDialog(c.activity, "PASSWORD_BOTTOM_SHEET") != null }
        // Closing it without the password pays nothing; closing the checkout hands back no result.
        findDialog(c.activity, "PASSWORD_BOTTOM_SHEET")!!.view(R.id.closeButton).performClick()
        JsSide.awaitUntil { findDialog(c.activity, "PASSWORD_BOTTOM_SHEET") == null }
        c.view(R.id.closeButton).performClick()
        assertNull(c.awaitResult())
        assertEquals("created", paid.status)
        assertEquals(BigDecimal("100.00"), account.balance)
    }
}
