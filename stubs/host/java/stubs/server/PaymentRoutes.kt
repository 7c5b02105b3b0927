// Stand-in backend for tests and the start example: the endpoints of offline payment (PaymentApi).
// The state is PaymentState (establishments, the charges their QR codes carry); a created payment
// opens a checkout purchase (CheckoutState) that POST .../payment/qrcode/{id}/confirm pays.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun Router.paymentRoutes(server: StubServer) {
    val state = server.state
    val payment = state.part { PaymentState() }
    val checkout = state.part { CheckoutState() }

    // PaymentApi.requestEstablishments: ?latitude&longitude (both or neither), limit, page (from 1)
    // -> List<MCIEstablishment>, nearest first with their distance when a point is given.
    get("/api/v1/customers/payment/merchants", Access.CLIENT) { call ->
        fun number(name: String) = call.query[name]?.let {
            it.toDoubleOrNull() ?: throw HttpError(400, "Invalid request", "The parameter $name is not a number.")
        }
        val lat = number("latitude")
        val lng = number("longitude")
        if ((lat == null) != (lng == null)) throw HttpError(400, "Invalid location", "Send both latitude and longitude.")
        val limit = number("limit")?.toInt()?.takeIf { it > 0 }
        val page = (number("page")?.toInt() ?: 1).coerceAtLeast(1)
        val listed = payment.merchants.map { m -> m to lat?.let { km(it, lng!!, m.latitude, m.longitude) } }
            .let { all -> if (lat != null) all.sortedBy { it.second } else all }
        val shown = if (limit == null) listed else listed.drop((page - 1) * limit).take(limit)
        shown.map { (m, distance) ->
            linkedMapOf(
                "id" to m.id, "name" to m.name, "description" to m.description,
                "location" to linkedMapOf("latitude" to m.latitude, "longitude" to m.longitude,
                    "distance" to distance?.let(::paymentDistanceText).orEmpty(), "horizontal-accurrancy" to 0.0),
                "address" to m.shortAddress?.let { mapOf("short-address" to it) },
            )
        }
    }

    // PaymentApi.requestCreatePayment: {qrcode, location, "validate-pix"} -> MCIPayPurchaseDataResponse.
    // A PIX BR Code answers type "pix" (the wallet's PIX flow takes it on); a merchant's charge opens a
    // purchase for the caller, refused once the charge is paid.
    post("/api/v1/customers/payment/qrcode/create") { call ->
        val qrcode = call.string("qrcode")?.trim().orEmpty()
        if (qrcode.isEmpty()) throw HttpError(400, "Invalid QR Code", "Missing qrcode.")
        pixFields(qrcode)?.let { pix ->
            if (call.json().get("validate-pix")?.takeIf { it.isJsonPrimitive }?.asBoolean == true && !pixValid(qrcode, pix)) {
                throw HttpError(422, "Invalid PIX code", "This PIX code is not valid.", error = "invalid-pix")
            }
            return@post linkedMapOf("merchant-name" to pix["59"], "amount" to pix["54"], "created-at" to iso(System.currentTimeMillis()), "type" to "pix")
        }
        val charge = payment.charges[qrcode]
            ?: throw HttpError(404, "Invalid QR Code", "This QR Code is not valid for payment.", error = "qrcode-not-found")
        if (charge.transactionIds.any { checkout.transactions[it]?.status == "confirmed" }) {
            throw HttpError(409, "QR Code already paid", "This QR Code was already paid.", error = "qrcode-already-paid")
        }
        val merchant = payment.merchant(charge.merchantId)!!
        val t = checkout.open(CheckoutState.Kind.QR_PAYMENT, call.me.vat, charge.amount, merchant.id)
        t.qrCode = qrcode
        t.extra["merchant-name"] = merchant.name
        t.extra["location"] = call.json().get("location")?.takeIf { it.isJsonObject }?.toString()
        charge.transactionIds += t.id
        linkedMapOf(
            "transaction-id" to t.id, "merchant-name" to merchant.name, "amount" to charge.amount.toPlainString(),
            "allowed-sources" to merchant.allowedSources, "created-at" to iso(t.createdAt),
        )
    }
}

private fun iso(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

/** Great-circle distance in km. */
private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math::toRadians
    val h = sin((r(lat2) - r(lat1)) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin((r(lng2) - r(lng1)) / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

private fun paymentDistanceText(km: Double): String =
    if (km < 1) "${(km * 1000).toInt()} m" else String.format(Locale("pt", "BR"), "%.1f km", km)

/** The top-level fields (id -> value) of an EMV BR Code whose merchant account (26) is a PIX key; else null. */
internal fun pixFields(code: String): Map<String, String>? {
    val fields = linkedMapOf<String, String>()
    var i = 0
    while (i + 4 <= code.length) {
        val len = code.substring(i + 2, i + 4).toIntOrNull() ?: return null
        if (i + 4 + len > code.length) return null
        fields[code.substring(i, i + 2)] = code.substring(i + 4, i + 4 + len)
        i += 4 + len
    }
    if (i != code.length || fields["00"] != "01") return null
    return fields.takeIf { it["26"]?.contains("br.gov.bcb.pix", ignoreCase = true) == true }
}

/** A BR Code is valid when its CRC (63, CRC16-CCITT over all that precedes its value) matches and the amount, if any, is positive. */
private fun pixValid(code: String, fields: Map<String, String>): Boolean {
    val crc = fields["63"] ?: return false
    if (!code.endsWith("6304$crc")) return false
    if (fields["54"]?.let { it.toBigDecimalOrNull()?.signum() == 1 } == false) return false
    return crc.equals(crc16(code.dropLast(4)), ignoreCase = true)
}

internal fun crc16(text: String): String {
    var crc = 0xFFFF
    for (b in text.toByteArray(Charsets.UTF_8)) {
        crc = crc xor ((b.toInt() and 0xff) shl 8)
        repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        crc = crc and 0xFFFF
    }
    return "%04X".format(crc)
}

