// Stand-in backend for tests and the start example: its in-memory state. Every endpoint answers from
// here and changes it, so what one call creates the next one finds. The server runs each request
// while holding this object's lock; tests may read or seed it directly (take the lock when the
// server may be busy).
package stubs.server

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class State {

    /** Each module's own part of the state, made on first use (see [part]). */
    val parts = ConcurrentHashMap<String, Any>()

    inline fun <reified T : Any> part(crossinline create: () -> T): T =
        parts.getOrPut(T::class.java.name) { create() } as T

    /** [type] is the accounts' type on the wire: "digital", "private-label" or "benefits". */
    data class Product(val id: String, var description: String, var type: String = "benefits", var status: String = "quiz")

    data class Issuer(val id: String, var name: String, var iconUrl: String? = null, var backgroundColor: String = "#1E5AA8",
                      val products: MutableList<Product> = mutableListOf())

    data class Customer(val id: String, val vat: String, var name: String, var phone: String? = null, var email: String? = null,
                        var password: String? = null, var emailVerified: Boolean = true)

    data class Account(
        val id: String,
        val vat: String,
        val issuerId: String,
        val productId: String,
        var balance: BigDecimal,
        /** Base32 TOTP secret carried, encrypted, in the account's token-encrypted. */
        val secret: String,
        var status: String = "active",
        val last4: String = ServerCrypto.randomDigits(4),
        val createdAt: Long = clock.incrementAndGet(),
    ) {
        /** The id the SDK derives from the account (MCICustomerAccount.getInternalUUID). */
        val internalUuid: UUID get() = UUID.nameUUIDFromBytes("$id$productId$issuerId".toByteArray())
    }

    /** What the client put in x-session-id (decrypted), for one request. */
    data class SessionHeader(val vat: String, val token: String, val appId: String, val appHash: String)

    data class Seen(val method: String, val path: String, val headers: Map<String, String>, val sessionHeader: SessionHeader?)

    val issuers = CopyOnWriteArrayList<Issuer>()
    /** By VAT number (CPF, digits only). */
    val customers = ConcurrentHashMap<String, Customer>()
    /** Session token -> VAT number. */
    val sessions = ConcurrentHashMap<String, String>()
    /** VAT number -> the accounts in the customer's wallet (imported). */
    val accounts = ConcurrentHashMap<String, MutableList<Account>>()
    /** VAT number -> accounts the issuers hold for that person, brought into the wallet by an import. */
    val issuerAccounts = ConcurrentHashMap<String, MutableList<Account>>()
    /** The "data" strings posted to /api/v1/log/data, in order. */
    val logs = CopyOnWriteArrayList<String>()
    /** VAT number -> the last external token the client sent for it in x-session-id. */
    val externalTokens = ConcurrentHashMap<String, String>()
    /** Every request received, in order. */
    val requests = CopyOnWriteArrayList<Seen>()

    /** When set, the server is offline: every request is answered 423 until it is cleared. */
    @Volatile var offline = false
    /** When set, an x-session-id whose token is not in it is refused with 412 (invalid external token). */
    @Volatile var acceptedExternalTokens: Set<String>? = null
    /** Client-Id -> Client-Secret; when empty any client is accepted. */
    val clients = ConcurrentHashMap<String, String>()
    /** A new customer gets, at each issuer, one account per product, waiting for the import. */
    @Volatile var issueAccountsToNewCustomers = true
    @Volatile var newAccountBalance = BigDecimal("500.00")

    /** settings.availability of the home answer (SettingsAvailability's wire names). */
    val availability: MutableMap<String, Any?> = linkedMapOf(
        "faq" to true,
        "payment" to mapOf("qrcode" to mapOf("reading" to mapOf("enabled" to true), "writing" to mapOf("enabled" to true)),
            "installment-plans" to false),
        "home-available-tabs" to mapOf("wallet" to true, "withdraw" to true, "payment" to true, "marketplace" to true),
        "vcn-tokenization" to mapOf("samsung-pay" to false, "google-pay" to false),
        "private-label" to mapOf("virtual-card" to false, "travel-notice" to false),
        "mandatory-email-validation" to false,
        "watch-dock" to false,
        "max-registered-accounts" to 10,
    )

    /** support of the home answer (MCISupport's wire names). */
    val support: MutableMap<String, Any?> = linkedMapOf(
        "email" to "support@example.test",
        "subject" to "Support",
        "eula" to "https://example.test/terms",
        "account-limits" to "https://example.test/limits",
        "contact-us" to mapOf(
            "email" to mapOf("available" to true, "title" to "E-mail", "email" to "support@example.test", "subject" to "Support"),
            "phone" to mapOf("available" to true, "title" to "Phone",
                "numbers" to listOf(mapOf("available" to true, "title" to "Support", "number" to "0800 000 0000"))),
        ),
    )

    init {
        issuers += Issuer("6a1f0c2e9b7d4e5f8a3c1b20", "Stand-in Issuer", "https://example.test/issuer.png",
            products = mutableListOf(Product("7b2e1d3f0c8e5f6a9b4d2c31", "Benefits card")))
    }

    fun issuer(id: String?): Issuer? = issuers.firstOrNull { it.id == id }

    fun customerOfToken(token: String?): Customer? = token?.let { sessions[it] }?.let { customers[it] }

    @Synchronized
    fun findOrCreateCustomer(vat: String): Customer = customers.getOrPut(vat) {
        Customer(UUID.randomUUID().toString(), vat, "Customer ${vat.takeLast(4)}").also {
            if (issueAccountsToNewCustomers) issuers.forEach { i -> i.products.forEach { p -> issueAccount(vat, i.id, p.id) } }
        }
    }

    @Synchronized
    fun openSession(vat: String): String = ServerCrypto.randomHex(24).also { sessions[it] = vat }

    @Synchronized
    fun endSession(token: String) { sessions.remove(token) }

    /** Puts an account at an issuer for [vat]; the customer's next import brings it into the wallet. */
    @Synchronized
    fun issueAccount(vat: String, issuerId: String, productId: String, balance: BigDecimal = newAccountBalance): Account =
        Account(ServerCrypto.randomHex(12), vat, issuerId, productId, balance, ServerCrypto.randomBase32Secret())
            .also { issuerAccounts.getOrPut(vat) { mutableListOf() } += it }

    /** Moves what the issuers hold for [vat] into the wallet; accounts already there are kept once. */
    @Synchronized
    fun importAccounts(vat: String): List<Account> {
        val wallet = accounts.getOrPut(vat) { mutableListOf() }
        val held = issuerAccounts.remove(vat).orEmpty().filter { a -> wallet.none { it.id == a.id } }
        wallet += held
        return held
    }

    @Synchronized
    fun walletOf(vat: String): List<Account> = accounts[vat].orEmpty().toList()

    companion object {
        private val clock = AtomicLong(System.currentTimeMillis())
    }
}
