/*
 * Gson maps each SerializedName string to its constant; UNKNOWN has none, so only the literal
 * "UNKNOWN" maps to it.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

enum class InvoiceItemType {
    @SerializedName("VENDA") SALE,
    @SerializedName("AJUSTE") ADJUSTMENT,
    @SerializedName("ROLAGEM") ROLLOVER,
    @SerializedName("RENEGOCIACAO") RENEGOTIATION,
    @SerializedName("FATURA_ANTERIOR") PREVIOUS_INVOICE,
    @SerializedName("PAGAMENTO") PAYMENT,
    @SerializedName("FATURA_ATUAL") CURRENT_INVOICE,
    UNKNOWN
}
