/*
 * Validates a phone number and publishes the outcome, including a localized error for invalid
 * input, as one PhoneValidation event, while also returning the result to the caller.
 */
package kit.merci.marketplace.v2.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.util.exts.isValidPhone

import kit.merci.marketplace.R

class MarketPlacePhoneNumberViewModel(application: Application) : AndroidViewModel(application) {
    val phoneData = SingleLiveEvent<PhoneValidation>()

    fun validate(phoneNumber: String?, initiatedByUser: Boolean): Boolean {
        val valid = phoneNumber.isValidPhone()
        // The error text is set only when the number is invalid and stays null otherwise.
        val error = if (valid) null else
            getApplication<Application>().getString(R.string.error_phone_2)
        phoneData.value = PhoneValidation(
            phoneNumber = phoneNumber,
            isValid = valid,
            initiatedByUser = initiatedByUser,
            error = error
        )
        return valid
    }
}
