/*
 * Lists the wallet action kinds with the JSON string Gson maps to each constant, and UNKNOWN
 * serves as the fallback and the default type in MCIWalletAction.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIWalletActionType {
    @SerializedName("cash-out") CASH_OUT,
    @SerializedName("cash-in") CASH_IN,
    @SerializedName("statement") STATEMENT,
    @SerializedName("bank-payment-slip") BANK_PAYMENT_SLIP,
    @SerializedName("virtual-card") VIRTUAL_CARD,
    @SerializedName("invoice") INVOICE,
    @SerializedName("physical-card-activate") PHYSICAL_CARD_ACTIVATE,
    @SerializedName("physical-card-block") PHYSICAL_CARD_BLOCK,
    @SerializedName("physical-card-unblock") PHYSICAL_CARD_UNBLOCK,
    @SerializedName("physical-card-issuance-request") PHYSICAL_CARD_REQUEST,
    @SerializedName("service-portal-url") SERVICE_PORTAL_URL,
    @SerializedName("services") PL_SERVICES,
    @SerializedName("pix") PIX,
    @SerializedName("pl-virtual-card") PL_VIRTUAL_CARD,
    @SerializedName("card") MY_CARD,
    @SerializedName("pl-limits") PL_LIMITS,
    @SerializedName("pl-travel") PL_TRAVEL_NOTICE,
    /**
     * UNKNOWN has no serialized name, so no JSON string maps to it through these annotations.
     */
    UNKNOWN;

    companion object {
        /**
         * Matches the Kotlin constant name, case-sensitive, not the serialized string, so
         * fromValue("CASH_OUT") gives CASH_OUT while fromValue("cash-out") gives UNKNOWN.
         */
        fun fromValue(value: String): MCIWalletActionType =
            try {
                values().first { it.name == value }
            } catch (e: NoSuchElementException) {
                UNKNOWN
            }
    }
}
