/*
 * Bank-slip cash-in limits, fee, free quantity and maximum expiry days, read from hyphenated keys.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each parameter defaults to a constant, so a payload without "bank-slip-fee" leaves bankSlipFee
 * at 0.0.
 */
data class SettingsCashIn(
    @SerializedName("bank-slip-min-value")
    val bankSlipMinValue: Double = DEFAULT_BANK_SLIP_MIN_VALUE,

    @SerializedName("bank-slip-max-value")
    val bankSlipMaxValue: Double = DEFAULT_BANK_SLIP_MAX_VALUE,

    @SerializedName("bank-slip-fee")
    val bankSlipFee: Double = DEFAULT_BANK_SLIP_FEE,

    @SerializedName("bank-slip-free")
    val bankSlipFreeQuantity: Int = DEFAULT_BANK_SLIP_FREE,

    @SerializedName("bank-slip-max-expire-days")
    val bankSlipMaxExpireDays: Int = DEFAULT_BANK_SLIP_MAX_EXPIRE_DAYS
) {

    /**
     * All defaults are zero; these private constants are visible only inside this class.
     */
    companion object {

        private const val DEFAULT_BANK_SLIP_MIN_VALUE = 0.0
        private const val DEFAULT_BANK_SLIP_MAX_VALUE = 0.0
        private const val DEFAULT_BANK_SLIP_FREE = 0
        private const val DEFAULT_BANK_SLIP_FEE = 0.0
        private const val DEFAULT_BANK_SLIP_MAX_EXPIRE_DAYS = 0
    }
}
