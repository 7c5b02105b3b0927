// Stand-in backend for tests and the start example: the endpoints of the marketplace (ServicesAPI):
// create a voucher, TV or phone recharge purchase (its amounts, and a transaction opened in
// CheckoutState that the checkout's confirm endpoints pay), the histories of confirmed purchases,
// and the participating stores of a voucher merchant. The home answer's merchants and categories
// come from MarketState.
package stubs.server

fun Router.marketRoutes(server: StubServer) {
    val market = server.state.part { MarketState() }
    val checkout = server.state.part { CheckoutState() }

    /** VoucherCreationBody / CellphoneRechargeCreationBody -> MCIVoucher; [types] the service types the path sells. */
    fun create(call: Call, kind: CheckoutState.Kind, vararg types: String): Map<String, Any?> {
        val merchant = market.merchant(call.string("merchant-id"))
            ?: throw HttpError(404, "Store not found", "This store is not available.")
        if (merchant.serviceType !in types) throw HttpError(400, "Invalid request", "This store does not sell this product.")
        val phone = if (kind == CheckoutState.Kind.PHONE_RECHARGE) {
            call.string("phone-number")?.filter(Char::isDigit)?.takeIf { it.length == 11 }
                ?: throw HttpError(400, "Invalid phone number", "The phone number is not valid.")
        } else null
        // The amount is the customer's choice, taken by the confirm.
        val opened = checkout.open(kind, call.me.vat, null, merchant.id, phoneNumber = phone)
        return linkedMapOf(
            "transaction-id" to opened.id,
            "amounts-list" to merchant.amountsList?.map { (amount, title) -> mapOf("amount" to amount, "title" to title) },
            "amounts-range" to merchant.range?.let { (min, max) -> mapOf("min-range" to min, "max-range" to max) },
            "button-style" to null,
            "amounts" to merchant.amounts,
        ).filterValues { it != null }
    }

    /** The customer's confirmed purchases of [kind] (of [merchantId] when given), newest first, as MCIVoucherTransaction. */
    fun history(call: Call, kind: CheckoutState.Kind, merchantId: String?): List<Map<String, Any?>> {
        if (merchantId != null) market.merchant(merchantId) ?: throw HttpError(404, "Store not found", "This store is not available.")
        return checkout.confirmed(call.me.vat, kind, merchantId).map { voucherTransactionJson(it) }
    }

    post("/api/v1/customers/vouchers") { create(it, CheckoutState.Kind.VOUCHER, "voucher", "uber") }
    post("/api/v1/customers/tv_recharge") { create(it, CheckoutState.Kind.TV_RECHARGE, "tv-recharge") }
    post("/api/v1/customers/cellphone_recharge") { create(it, CheckoutState.Kind.PHONE_RECHARGE, "cellphone-recharge") }

    get("/api/v1/customers/vouchers/{merchant-id}") { history(it, CheckoutState.Kind.VOUCHER, it.params["merchant-id"]) }
    get("/api/v1/customers/tv_recharge/{merchant-id}") { history(it, CheckoutState.Kind.TV_RECHARGE, it.params["merchant-id"]) }
    get("/api/v1/customers/cellphone_recharge") { history(it, CheckoutState.Kind.PHONE_RECHARGE, null) }

    // The stores of a merchant with participating stores, in the server's order (the app sorts by distance).
    get("/api/v1/customers/vouchers/{merchant-id}/participating-stores") { call ->
        val merchant = market.merchant(call.params["merchant-id"])?.takeIf { it.participatingStores }
            ?: throw HttpError(404, "Store not found", "This store has no participating stores.")
        if ((call.query["latitude"] == null) != (call.query["longitude"] == null)) {
            throw HttpError(400, "Invalid request", "Latitude and longitude go together.")
        }
        merchant.stores.map { s ->
            linkedMapOf(
                "id" to s.id, "name" to s.name, "type" to "physical",
                "address" to mapOf("country" to "BR", "city" to s.city, "street" to s.street),
                "location" to s.latitude?.let { mapOf("latitude" to it, "longitude" to s.longitude) },
                "merchant_id" to merchant.id,
            ).filterValues { it != null }
        }
    }
}

/** MCIMerchant of the home answer. */
internal fun merchantJson(m: MarketState.Merchant): Map<String, Any?> = linkedMapOf(
    "id" to m.id, "service-type" to m.serviceType, "name" to m.name, "description" to m.description,
    "urls" to mapOf("terms" to "https://example.test/${m.id}/terms", "tutorial" to "https://example.test/${m.id}/how-to"),
    "action" to m.actionUrl?.let { mapOf("type" to "www", "title" to m.actionTitle, "url" to it) },
    "participating-stores" to m.participatingStores, "merchant-mcc-id" to m.mcc,
).filterValues { it != null }

/** MCIMerchantCategory of the home answer. */
internal fun categoryJson(c: MarketState.Category): Map<String, Any?> = linkedMapOf(
    "id" to c.id, "name" to c.name, "image-url" to "", "banner-url" to "", "type" to c.type, "description" to c.description,
    "subcategories" to c.subcategories.map { mapOf("id" to it.id, "name" to it.name, "merchants" to it.merchantIds) },
).filterValues { it != null }
