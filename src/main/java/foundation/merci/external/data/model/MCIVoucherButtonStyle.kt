/*
 * Voucher button styles; Gson reads the JSON value "large" as LARGE.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIVoucherButtonStyle {
    @SerializedName("large")
    LARGE
}
