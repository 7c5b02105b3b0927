/*
 * Merchant categories as named in JSON, and their matching merchant service types.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICategoryType {
    UNKNOWN,
    @SerializedName("cellphone-recharge")
    CELLPHONE_RECHARGE,
    @SerializedName("voucher")
    VOUCHER;

    /**
     * UNKNOWN maps to null, so callers must handle a category that has no service type.
     */
    fun toServiceType(): MCIMerchantServiceType? = when(this) {
        VOUCHER -> MCIMerchantServiceType.VOUCHER
        CELLPHONE_RECHARGE -> MCIMerchantServiceType.CELLPHONE_RECHARGE
        else -> null
    }
}
