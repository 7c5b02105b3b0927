/*
 * Mutable holder pairing an optional merchant with an optional phone number.
 */
package foundation.merci.external.data.local

import foundation.merci.external.data.model.MCIMerchant

class PhoneCreditData {

    var merchant: MCIMerchant? = null

    var phone: String? = null
}
