/*
 * Account kind of a contact, matched by Gson to the hyphenated JSON values; UNKNOWN has no JSON
 * name.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIContactAccountType {
    @SerializedName("digital-account")
    DIGITAL_ACCOUNT,
    @SerializedName("bank-account")
    BANK_ACCOUNT,
    UNKNOWN
}
