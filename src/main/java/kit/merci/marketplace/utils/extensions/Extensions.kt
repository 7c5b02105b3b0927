/*
 * Toolbar setup for activities, plus marketplace text helpers. The category helpers pick string
 * resources: HEALTH_CARE gets plan and pay wording, while every other category, null included,
 * gets recharge wording, with the amount formatted as BRL when an item is given. A converter maps
 * a possibly null merchant to an analytics parameter.
 */
package kit.merci.marketplace.utils.extensions

import android.content.res.Resources
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantStoreCategory
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.formatBRL

import kit.merci.analytics.model.ParamMerchant
import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem

/**
 * Does nothing unless view is a Toolbar; the action bar is read only after setSupportActionBar
 * installs the toolbar as it.
 */
fun AppCompatActivity.setupToolbar(view: View, options: ToolbarOptions = ToolbarOptions()) {
    (view as? Toolbar)?.let { toolbar ->
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(options.displayHomeAsUpIndicatorEnabled)
            actionBar.setDisplayShowTitleEnabled(options.displayShowTitleEnabled)
            actionBar.setTitle(options.titleId)
            // The up indicator is replaced only when a back drawable id is given.
            options.backDrawableId?.run { actionBar.setHomeAsUpIndicator(this) }
        }
    }
}

internal fun MCIMerchantStoreCategory?.getSelectText(): Int {
    return if (this == MCIMerchantStoreCategory.HEALTH_CARE)
        R.string.mci_select_plan
    else
        R.string.choose_amount_2
}

internal fun MCIMerchantStoreCategory?.getPayButtonText(resources: Resources, amountItem: MCIVoucherAmountItem?): String {
    return if (this == MCIMerchantStoreCategory.HEALTH_CARE) {
        if (amountItem == null) {
            resources.getString(R.string.pay)
        } else {
            resources.getString(R.string.pay_with_value, amountItem.amount.formatBRL())
        }
    } else {
        if (amountItem == null) {
            resources.getString(R.string.recharge_2)
        } else {
            resources.getString(R.string.recharge_3, amountItem.amount.formatBRL())
        }
    }
}

fun ParamMerchant.Companion.fromMerchant(merchant: MCIMerchant?) : ParamMerchant {
    // A null merchant maps to UNKNOWN, and a missing id becomes an empty string.
    return if (merchant == null) UNKNOWN else ParamMerchant(merchant.id.orEmpty(), merchant.name)
}
