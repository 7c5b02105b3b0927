/*
 * Checks a custom voucher value against the item's allowed range and, when it fits, writes it into
 * the item as its amount.
 */
package kit.merci.marketplace.v2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.util.exts.formatBRL

import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem

class MarketPlaceCustomValueViewModel(application: Application) : AndroidViewModel(application) {
    fun validate(voucherAmountItem: MCIVoucherAmountItem, customValue: Double): Boolean {
        // Items that are not ranges return false, so no custom value is accepted for them.
        return if (voucherAmountItem.isRange) {
            // The bounds arrive as strings. A missing or unparseable bound makes the value invalid
            // instead of throwing.
            val minValue = voucherAmountItem.minAmount?.toDoubleOrNull() ?: return false
            val maxValue = voucherAmountItem.maxAmount?.toDoubleOrNull() ?: return false
            val description = getApplication<Application>()
            // Both bounds are inclusive. With min "10" and max "100", 150 throws the max message,
            // 5 throws the min message, and 100 returns true.
            if (customValue > maxValue) {
                throw IllegalArgumentException(
                    description.getString(
                        R.string.invalid_max_value,
                        maxValue.formatBRL()
                    )
                )
            } else if (customValue < minValue) {
                throw IllegalArgumentException(
                    description.getString(
                        R.string.invalid_min_value,
                        minValue.formatBRL()
                    )
                )
            } else {
                true
            }
        } else false
    }

    fun proceed(voucherAmountItem: MCIVoucherAmountItem, customValue: Double): Boolean {
        return if (validate(voucherAmountItem, customValue)) {
            // This overwrites the caller's item in place, so 50.0 becomes "50.0". Exceptions from
            // validate pass through proceed uncaught.
            voucherAmountItem.amount = customValue.toString()
            true
        } else {
            false
        }
    }
}
