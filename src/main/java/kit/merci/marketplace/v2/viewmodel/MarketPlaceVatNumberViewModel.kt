/*
 * Validates a VAT number for the marketplace flow and reports failure by throwing.
 */
package kit.merci.marketplace.v2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.util.exts.isValidVatNumber

import kit.merci.marketplace.R

class MarketPlaceVatNumberViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Returns true or throws IllegalArgumentException carrying the localized error_cpf_contract
     * string; it never returns false.
     */
    fun validate(vatNumber: String?): Boolean {
        if (!vatNumber.isValidVatNumber())
            throw IllegalArgumentException(getApplication<Application>().getString(R.string.error_cpf_contract))

        return true
    }

}
