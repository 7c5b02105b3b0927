// Stand-in backend for tests and the start example: offline payment's part of the state, reached
// through server.state.part { PaymentState() }: the establishments that take QR payments and the
// charges their tills show as QR codes. A created payment is a checkout purchase (CheckoutState,
// kind QR_PAYMENT) whose confirm pays the charge.
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode

class PaymentState {

    /** An establishment taking QR payments; [allowedSources] are account types on the wire. */
    data class Merchant(
        val id: String, val name: String, val description: String, val latitude: Double, val longitude: Double,
        val shortAddress: String?, val allowedSources: List<String> = listOf("digital", "private-label", "benefits"),
    )

    /** What a merchant's till shows as a QR code: the amount to pay; [transactionIds] are the payments created from it. */
    class Charge(val qrcode: String, val merchantId: String, val amount: BigDecimal, val transactionIds: MutableList<String> = mutableListOf())

    val merchants = mutableListOf(
        Merchant("5f1c0a3e2b4d6f8a1c3e5a01", "Padaria Central", "Bakery", -23.5505, -46.6333, "Praça da Sé, 100 - Sé"),
        Merchant("5f1c0a3e2b4d6f8a1c3e5a02", "Mercado Bom Preço", "Grocery", -23.5614, -46.6559, "Av. Paulista, 1500 - Bela Vista"),
        Merchant("5f1c0a3e2b4d6f8a1c3e5a03", "Restaurante Sabor", "Restaurant", -23.5874, -46.6576, null),
    )

    /** QR code contents -> charge. */
    val charges = LinkedHashMap<String, Charge>()

    fun merchant(id: String?): Merchant? = merchants.firstOrNull { it.id == id }

    /** A merchant's till shows a new charge of [amount]: the contents of its QR code. */
    @Synchronized
    fun charge(merchantId: String, amount: BigDecimal): String {
        requireNotNull(merchant(merchantId)) { "no merchant $merchantId" }
        val qrcode = "merci-pay:$merchantId:${ServerCrypto.randomHex(10)}"
        charges[qrcode] = Charge(qrcode, merchantId, amount.setScale(2, RoundingMode.HALF_EVEN))
        return qrcode
    }
}
