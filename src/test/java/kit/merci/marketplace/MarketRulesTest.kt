/*
 * Tests the marketplace's models, view models and repositories directly, without the launched SDK
 * screens. A dynamic proxy stands in for ServicesAPI: every method returns a Single of whatever
 * `answer` gives for the method name. The checks cover the voucher amount grid, the custom-value
 * bounds, the document and phone validation, month headers in the transaction history, and sorting
 * stores by distance.
 */
package kit.merci.marketplace

import android.app.Application
import android.location.Location
import org.robolectric.RuntimeEnvironment
import foundation.merci.external.data.model.AmountItem
import foundation.merci.external.data.model.AmountsRange
import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherTransaction
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.data.network.ServicesAPI
import kit.merci.marketplace.data.remote.MerchantRemoteRepository
import kit.merci.marketplace.data.remote.RechargeRemoteRepository
import kit.merci.marketplace.data.remote.VoucherRemoteRepository
import kit.merci.marketplace.domain.RechargeUseCase
import kit.merci.marketplace.domain.VoucherUseCase
import kit.merci.marketplace.v2.viewmodel.MarketPlaceCustomValueViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlacePhoneNumberViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceVatNumberViewModel
import kit.merci.marketplace.viewmodels.MarketPlaceTransactionsViewModel
import foundation.merci.external.data.model.MCIMerchantServiceType
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

/** The rules the marketplace jobs rest on, without the SDK. */
@RunWith(RobolectricTestRunner::class)
class MarketRulesTest {

    /**
     * The Robolectric application, passed to the view model constructors and used to read string
     * resources for the expected errors.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A ServicesAPI answering [answer] for every call. */
    private fun api(answer: (String) -> Any): ServicesAPI = Proxy.newProxyInstance(ServicesAPI::class.java.classLoader, arrayOf(ServicesAPI::class.java)) { _, method, _ ->
        Single.just(answer(method.name))
    } as ServicesAPI

    @Test
    fun theAmountGridListsFixedAmountsThenOneCustomRange() {
        // Two fixed amounts, one of them without a label, followed by a custom range of 10.00 to
        // 500.00.
        val voucher = MCIVoucher("t", listOf(AmountItem("20.00", "Basic"), AmountItem("50.00", null)), AmountsRange("10.00", "500.00"), null, null)
        // buildList keeps the fixed amounts in order and adds one range item whose amount is null
        // and whose bounds come from the voucher's range.
        val items = MCIVoucherAmountItem.buildList(voucher)
        assertEquals(listOf("20.00", "50.00", null), items.map { it.amount })
        assertEquals(listOf(false, false, true), items.map { it.isRange })
        assertEquals("10.00" to "500.00", items[2].minAmount to items[2].maxAmount)
        // The voucher's own count takes the range as the last index.
        assertEquals(3, voucher.amountsCount())
        // With 3 amounts, index 2 is the range. getAmount(1) gives the second fixed amount, and
        // index 3, past the end, gives null instead of throwing.
        assertTrue(voucher.isCustomValueOption(2))
        assertEquals(AmountItem("50.00", null), voucher.getAmount(1))
        assertEquals(null, voucher.getAmount(3))
        // A null voucher gives an empty grid, not an exception.
        assertEquals(emptyList<MCIVoucherAmountItem>(), MCIVoucherAmountItem.buildList(null))
    }

    @Test
    fun aCustomValueMustLieWithinTheRangeBoundsIncluded() {
        // Both bounds are inclusive. Out-of-range values throw IllegalArgumentException instead of
        // returning false, while a fixed-amount item (no range) returns false.
        val vm = MarketPlaceCustomValueViewModel(app)
        val range = MCIVoucherAmountItem(null, minAmount = "10.00", maxAmount = "500.00")
        assertTrue(vm.validate(range, 10.0) && vm.validate(range, 500.0))
        assertThrows(IllegalArgumentException::class.java) { vm.validate(range, 9.99) }
        assertThrows(IllegalArgumentException::class.java) { vm.validate(range, 500.01) }
        assertFalse(vm.validate(MCIVoucherAmountItem("20.00"), 20.0))
        // proceed writes the accepted value into the range item's amount field, so the same item
        // now carries 75.
        assertTrue(vm.proceed(range, 75.0))
        assertEquals(75.0, range.amount!!.toDouble(), 0.0)
    }

    @Test
    fun theTvContractHoldersDocumentAndThePhoneNumberAreChecked() {
        // An 11-digit and a 14-digit string are accepted. 12345678900 has the same length as the
        // accepted 12345678909 yet is rejected, so more than the length is checked. Punctuated
        // input and null throw.
        val vat = MarketPlaceVatNumberViewModel(app)
        assertTrue(vat.validate("12345678909"))
        assertTrue(vat.validate("11222333000181"))
        listOf("12345678900", "1234567890", "123.456.789-09", null).forEach { bad ->
            assertThrows(IllegalArgumentException::class.java) { vat.validate(bad) }
        }
        // Phone validation returns false instead of throwing, and reports through phoneData: a
        // valid number leaves its error null.
        val phone = MarketPlacePhoneNumberViewModel(app)
        assertTrue(phone.validate("11987654321", true))
        assertEquals(null, phone.phoneData.value!!.error)
        // 11887654321 differs from the accepted number only in its third digit. Wrong lengths and
        // formatted input fail too.
        listOf("1198765432", "11887654321", "119876543210", "(11)98765-4321", "").forEach { bad ->
            assertFalse(bad, phone.validate(bad, true))
        }
        // After the last failing input (the empty string), the error shown is error_phone_2.
        assertEquals(app.getString(R.string.error_phone_2), phone.phoneData.value!!.error)
    }

    @Test
    fun theHistoryPutsAHeaderAtEachNewMonthOfAYear() {
        // Calendar months count from zero, so 4 is May. Day 15 at noon keeps each date well inside
        // its month.
        fun day(y: Int, mo: Int) = Calendar.getInstance().apply { set(y, mo, 15, 12, 0) }.time
        fun tx(id: String, date: Date?) = MCIVoucherTransaction(id, "p", "s", "10.00", "BRL", null, null, null, "m", date, null, null)
        // Two May 2024 purchases, one undated, one May 2023 and one April 2023, in that order.
        // Every API call answers with this same list.
        val list = listOf(tx("a", day(2024, 4)), tx("b", day(2024, 4)), tx("c", null), tx("d", day(2023, 4)), tx("e", day(2023, 3)))
        val api = api { list }
        val vm = MarketPlaceTransactionsViewModel(VoucherUseCase(VoucherRemoteRepository(api)), RechargeUseCase(RechargeRemoteRepository(api)))
        // A Date header goes in before each row whose month and year differ from the last dated
        // row. The undated "c" gets no header and stays under May 2024. "d" gets its own header
        // because the year changed even though the month is the same. The given order is kept.
        vm.requestTransactions(foundation.merci.external.data.model.MCIMerchant(id = "m", serviceType = MCIMerchantServiceType.VOUCHER, storeCategory = null), null)
        JsSide.awaitUntil { vm.transactionsState.value?.data != null }
        val shape = vm.transactionsState.value!!.data!!.map { if (it is Date) "H" else (it as MCIVoucherTransaction).id }
        assertEquals(listOf("H", "a", "b", "c", "H", "d", "H", "e"), shape)
    }

    @Test
    fun storesAreSortedByDistanceWithUnlocatedOnesLast() {
        val stores = listOf(
            MCIMerchantStore("far", location = MCILocation(-22.9068, -43.1729)),
            MCIMerchantStore("none"),
            MCIMerchantStore("near", location = MCILocation(-23.5610, -46.6560)),
        )
        // The repository's constructor is not public, so it is opened by reflection and given the
        // proxy API.
        val ctor = MerchantRemoteRepository::class.java.getDeclaredConstructor(ServicesAPI::class.java).apply { isAccessible = true }
        val repo = ctor.newInstance(api { stores })
        // The customer stands closer to "near" than to "far"; "none" has no location at all.
        val here = Location("test").apply { latitude = -23.5505; longitude = -46.6333 }
        val sorted = repo.getParticipatingStores("m", here).blockingGet()
        // Sorted by increasing distance, with the unlocated store last. The nearer distance prints
        // as one digit with up to two decimals; the farther one as three whole digits, followed by
        // " Km".
        assertEquals(listOf("near", "far", "none"), sorted.map { it.id })
        assertTrue(sorted[0].distanceInMeters!! < sorted[1].distanceInMeters!!)
        assertTrue(sorted[0].formattedDistance!!, sorted[0].formattedDistance!!.matches(Regex("""\d(\.\d{1,2})? Km""")))
        assertTrue(sorted[1].formattedDistance!!, sorted[1].formattedDistance!!.matches(Regex("""\d{3} Km""")))
        // Without a location the server's order is kept.
        assertEquals(listOf("far", "none", "near"), repo.getParticipatingStores("m", null).blockingGet().map { it.id })
    }
}
