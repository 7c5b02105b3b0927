// Stand-in backend for tests and the start example: the endpoints of the foundation library (home,
// log), of issuer authentication and of the wallet's account sync. JSON names follow the SDK's
// models (@SerializedName); absent optional values are left out.
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode

internal fun Router.customerRoutes(server: StubServer) {
    val state = server.state

    // FoundationApi.requestCustomerHome -> MCICustomerHome; also called before any customer logs in.
    // The marketplace's merchants, categories, favourites and popular come from MarketState.
    get("/api/v1/customers/home", Access.CLIENT) { call ->
        val market = state.part { MarketState() }
        linkedMapOf(
            "issuers" to state.issuers.map { issuerJson(it) },
            "merchants" to market.merchants.map { merchantJson(it) },
            "categories" to market.categories.map { categoryJson(it) },
            "favorites" to market.favorites.toList(),
            "popular" to market.popular.toList(),
            "support" to state.support,
            "settings" to mapOf(
                "home" to mapOf("categories" to 8, "favorites" to 8, "popular" to 8),
                "wallet" to mapOf("quiz" to mapOf("timer-in-seconds" to 60),
                    "cash-out" to mapOf("withdrawal-min-value" to 20.0, "withdrawal-max-value" to 1000.0)),
                "availability" to state.availability,
            ),
            "customer" to call.customer?.let { mapOf("email-verified" to it.emailVerified) },
        )
    }

    // LoggerApi.postLog: {"data": "<the log entry as a JSON string>"}.
    post("/api/v1/log/data", Access.CLIENT) { call ->
        state.logs += call.string("data") ?: throw HttpError(400, "Invalid request", "Missing data.")
        null
    }

    // AuthAPI.requestIssuerAuthentication: {"vat-number"} -> Customer, whose token opens the session.
    post("/api/v1/customers/authentication/issuer", Access.CLIENT) { call ->
        val vat = call.string("vat-number").orEmpty().filter(Char::isDigit)
        if (vat.length != 11 && vat.length != 14) throw HttpError(400, "Invalid document", "The VAT number is not valid.")
        val customer = state.findOrCreateCustomer(vat)
        customerJson(customer, state.openSession(vat))
    }

    // AuthAPI.requestCustomerLogout: ends the session of the bearer token.
    post("/api/v1/customers/authentication/revoke") { call ->
        state.endSession(call.bearer!!)
        null
    }

    // WalletApi.requestImportAccounts: brings the accounts the issuers hold for the customer into the wallet.
    post("/api/v1/customers/accounts/issuer/import") { call ->
        state.importAccounts(call.me.vat)
        null
    }

    // WalletApi.requestAccounts -> List<MCICustomerAccount> (the query fixes order_by=created_at).
    get("/api/v1/customers/accounts") { call ->
        state.walletOf(call.me.vat)
            .let { if (call.query["order_by"] == "created_at") it.sortedBy { a -> a.createdAt } else it }
            .map { accountJson(server, it) }
    }

    // WalletApi.requestAccountDetails -> MCICustomerAccount (the sync worker's single-account refresh).
    get("/api/v1/customers/accounts/{account-id}") { call ->
        val account = state.walletOf(call.me.vat).firstOrNull { it.id == call.params["account-id"] }
            ?: throw HttpError(404, "Account not found", "This account is not in your wallet.")
        accountJson(server, account)
    }
}

/** Customer (foundation data.model): the answer of issuer authentication. */
internal fun customerJson(c: State.Customer, token: String?) = linkedMapOf(
    "id" to c.id, "cpf" to c.vat, "name" to c.name, "email" to c.email, "phone-number" to c.phone, "token" to token,
)

/** MCIIssuer. A product's status is always sent: MCIIssuerProduct has no no-arg constructor, so a missing one reads as null. */
internal fun issuerJson(i: State.Issuer) = linkedMapOf(
    "id" to i.id,
    "name" to i.name,
    "icon-url" to i.iconUrl,
    "products" to i.products.map { mapOf("id" to it.id, "description" to it.description, "status" to it.status, "whitelabel-exclusive" to false) },
    "ui" to mapOf("background-color" to i.backgroundColor),
)

private fun money(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_EVEN).toPlainString()

/**
 * MCICustomerAccount. status and type are always sent (the model has no no-arg constructor, so its
 * defaults don't apply); limits are given both ways: balance.account-limit (read for digital accounts)
 * and external-limits (read for private-label and benefits).
 */
internal fun accountJson(server: StubServer, a: State.Account): Map<String, Any?> {
    val issuer = server.state.issuer(a.issuerId)
    val product = issuer?.products?.firstOrNull { it.id == a.productId }
    val limit = mapOf("show-details" to true, "limit" to money(a.balance))
    val amount = a.balance.toDouble()
    return linkedMapOf(
        "id" to a.id,
        "issuer-id" to a.issuerId,
        "product-id" to a.productId,
        "token-encrypted" to server.encryptedToken(a),
        "balance" to mapOf(
            "available-limit" to money(a.balance),
            "currency-limit" to "BRL",
            "account-limit" to mapOf("marketplace" to limit, "payment" to limit, "withdrawal" to limit, "wallet" to limit),
            "status" to "online",
        ),
        "status" to a.status,
        "pending" to false,
        "pending-alert" to false,
        "type" to (product?.type ?: "benefits"),
        "ui" to mapOf("background-color" to (issuer?.backgroundColor ?: "#FFFFFF"), "icon-url" to issuer?.iconUrl),
        "product" to mapOf(
            "id" to a.productId, "type" to (product?.type ?: "benefits"), "description" to (product?.description ?: ""),
            "allow-marketplace" to true, "allow-withdrawal" to true, "allow-payment" to true, "split-timeline" to false,
        ),
        "last4_pan" to a.last4,
        "wallet-actions" to emptyList<Any>(),
        "external-limits" to mapOf(
            "total-limit" to amount, "open-costs" to 0.0, "available-limit" to amount, "merci-limit" to amount,
            "installment-limit" to 0.0, "available-installment-limit" to 0.0,
            "withdraw-limit" to amount, "available-withdraw-limit" to amount,
        ),
        "pending-reg-docs" to false,
        "company-account" to false,
    )
}
