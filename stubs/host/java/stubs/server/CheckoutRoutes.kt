// Stand-in backend for tests and the start example: the endpoints of checkout's confirm endpoints (CheckoutApi).
// A purchase is created by its module's own endpoint (marketplace: vouchers, cellphone_recharge,
// tv_recharge; offline payment: payment/qrcode/create) through CheckoutState.open; the confirm
// finds it, checks the account token (the TOTP password of one of the customer's accounts) and
// debits that account. A taxi ride is created and paid by its confirm alone.
package stubs.server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Checkout's part of the state: the purchases waiting for or done by a confirm, and the paid taxi rides. */
class CheckoutState {

    /** The path segment of each kind's endpoints under /api/v1/customers. */
    enum class Kind(val path: String) {
        VOUCHER("vouchers"), PHONE_RECHARGE("cellphone_recharge"), TV_RECHARGE("tv_recharge"), QR_PAYMENT("payment/qrcode")
    }

    /** A purchase; [status] is "created" until its confirm makes it "confirmed". [amount] null: the confirm's amount is taken. */
    class Transaction(
        val id: String, val kind: Kind, val vat: String, var amount: BigDecimal?, val merchantId: String?,
        var contract: String? = null, var phoneNumber: String? = null,
        var status: String = "created", var accountId: String? = null,
        var pin: String? = null, var serial: String? = null, var receipt: String? = null, var actionUrl: String? = null,
        var qrCode: String? = null, var confirmedAt: Long? = null, val createdAt: Long = System.currentTimeMillis(),
        /** Whatever else the creating module keeps (merchant name, product, ...). */
        val extra: MutableMap<String, Any?> = linkedMapOf(),
    )

    /** A paid taxi ride: the confirm's body as sent (Taxis99PaymentRequestParams' wire names). */
    class Ride(val id: String, val vat: String, val accountId: String, val amount: BigDecimal, val request: JsonObject,
               var status: String = "requested", val createdAt: Long = System.currentTimeMillis())

    val transactions = LinkedHashMap<String, Transaction>()
    val rides = mutableListOf<Ride>()

    /** Opens a purchase for [vat]; its confirm is POST /api/v1/customers/<kind.path>/<id>/confirm. */
    @Synchronized
    fun open(kind: Kind, vat: String, amount: BigDecimal?, merchantId: String? = null,
             contract: String? = null, phoneNumber: String? = null): Transaction =
        Transaction(ServerCrypto.randomHex(12), kind, vat, amount, merchantId, contract, phoneNumber).also { transactions[it.id] = it }

    /** The confirmed purchases of [vat] of that kind (and merchant, when given), newest first. */
    @Synchronized
    fun confirmed(vat: String, kind: Kind, merchantId: String? = null): List<Transaction> =
        transactions.values.filter { it.vat == vat && it.kind == kind && it.status == "confirmed" && (merchantId == null || it.merchantId == merchantId) }
            .sortedByDescending { it.confirmedAt }
}

/** MCIVoucherTransaction, as the confirms and the marketplace's purchase lists answer it. */
fun voucherTransactionJson(t: CheckoutState.Transaction): Map<String, Any?> = linkedMapOf(
    "id" to t.id, "pin" to t.pin, "serial" to t.serial, "amount" to t.amount?.let(::checkoutMoney), "currency" to "BRL",
    "receipt" to t.receipt, "contract" to t.contract, "phone-number" to t.phoneNumber, "merchant-id" to t.merchantId,
    "created-at" to isoDate(t.confirmedAt ?: t.createdAt), "action-url" to t.actionUrl, "qrcode" to t.qrCode,
)

/** The customer's account whose current token (TOTP password, one period of drift allowed) is [token]. */
fun accountOfToken(state: State, vat: String, token: String?): State.Account? {
    if (token.isNullOrBlank()) return null
    val now = System.currentTimeMillis()
    return state.walletOf(vat).firstOrNull { a -> listOf(-30_000L, 0L, 30_000L).any { ServerCrypto.totp(a.secret, now + it) == token } }
}

/** Takes [amount] from [account], refusing an inactive account, a non-positive amount or one above the balance. */
fun debit(account: State.Account, amount: BigDecimal) {
    if (account.status != "active") throw HttpError(422, "Account unavailable", "This account can't be used for payments.")
    if (amount.signum() <= 0) throw HttpError(400, "Invalid amount", "The amount must be greater than zero.")
    if (amount > account.balance) {
        throw HttpError(422, "Insufficient balance", "The balance of this account doesn't cover ${checkoutMoney(amount)}.", error = "insufficient-balance")
    }
    account.balance = account.balance.subtract(amount)
}

fun Router.checkoutRoutes(server: StubServer) {
    val state = server.state
    val checkout = state.part { CheckoutState() }

    /** The account named by the body's cpf and token, after checking that the cpf is the caller's. */
    fun payingAccount(call: Call): State.Account {
        val cpf = call.string("cpf").orEmpty().filter(Char::isDigit)
        if (cpf != call.me.vat) throw HttpError(403, "Access denied", "This document is not the logged customer's.")
        return accountOfToken(state, call.me.vat, call.string("token"))
            ?: throw HttpError(422, "Invalid token", "The account token is not valid. Try again.", error = "invalid-token")
    }

    fun pending(call: Call, kind: CheckoutState.Kind): CheckoutState.Transaction {
        val t = checkout.transactions[call.params["transaction-id"]]
            ?.takeIf { it.kind == kind && it.vat == call.me.vat }
            ?: throw HttpError(404, "Purchase not found", "This purchase was not found.")
        if (t.status != "created") throw HttpError(409, "Purchase already paid", "This purchase was already confirmed.")
        return t
    }

    fun confirm(t: CheckoutState.Transaction, account: State.Account, amount: BigDecimal) {
        debit(account, amount)
        t.amount = amount
        t.accountId = account.id
        t.status = "confirmed"
        t.confirmedAt = System.currentTimeMillis()
    }

    // CheckoutApi.request{Voucher,PhoneRecharge,TVRecharge}Payment: MarketPlacePaymentRequestParams
    // {"customer-id", cpf, token, amount, contract} -> MCIVoucherTransaction.
    for (kind in listOf(CheckoutState.Kind.VOUCHER, CheckoutState.Kind.PHONE_RECHARGE, CheckoutState.Kind.TV_RECHARGE)) {
        post("/api/v1/customers/${kind.path}/{transaction-id}/confirm") { call ->
            if (call.string("customer-id") != call.me.id) throw HttpError(403, "Access denied", "This purchase is not the logged customer's.")
            val t = pending(call, kind)
            val asked = call.json().get("amount")?.takeIf { it.isJsonPrimitive }?.asBigDecimal
                ?: throw HttpError(400, "Invalid amount", "Missing amount.")
            val amount = asked.setScale(2, RoundingMode.HALF_EVEN)
            t.amount?.let { if (it.compareTo(amount) != 0) throw HttpError(400, "Invalid amount", "The amount differs from the purchase's.") }
            call.string("contract")?.let { if (t.contract == null) t.contract = it }
            confirm(t, payingAccount(call), amount)
            if (kind == CheckoutState.Kind.VOUCHER) {
                t.pin = t.pin ?: ServerCrypto.randomDigits(12)
                t.serial = t.serial ?: ServerCrypto.randomDigits(8)
            }
            t.receipt = t.receipt ?: "Receipt ${t.id}\nAmount: R$ ${checkoutMoney(amount)}"
            voucherTransactionJson(t)
        }
    }

    // CheckoutApi.requestQRPayment: {cpf, token}, no answer body (a Completable).
    post("/api/v1/customers/payment/qrcode/{transaction-id}/confirm") { call ->
        val t = pending(call, CheckoutState.Kind.QR_PAYMENT)
        val amount = t.amount ?: throw HttpError(400, "Invalid amount", "This payment has no amount.")
        confirm(t, payingAccount(call), amount)
        null
    }

    // CheckoutApi.requestTaxisPayment: Taxis99PaymentRequestParams -> MCITaxis99PaymentResult {"ride-id"}.
    post("/api/v1/customers/99/ride") { call ->
        if (call.string("customer-id") != call.me.id) throw HttpError(403, "Access denied", "This ride is not the logged customer's.")
        val account = payingAccount(call)
        if (call.string("product-id") != account.productId) throw HttpError(400, "Invalid account", "The product is not this account's.")
        val transactionId = call.string("transaction-id") ?: throw HttpError(400, "Invalid request", "Missing transaction-id.")
        if (checkout.rides.any { it.request.get("transaction-id")?.asString == transactionId }) {
            throw HttpError(409, "Ride already requested", "This ride was already paid.")
        }
        val amount = call.string("amount")?.replace(",", ".")?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_EVEN)
            ?: throw HttpError(400, "Invalid amount", "Missing amount.")
        debit(account, amount)
        val ride = CheckoutState.Ride(ServerCrypto.randomHex(12), call.me.vat, account.id, amount, call.json().deepCopy())
        checkout.rides += ride
        mapOf("ride-id" to ride.id)
    }
}

internal fun checkoutMoney(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_EVEN).toPlainString()

internal fun isoDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
