/*
 * Holds the pay-purchase data parsed from JSON: transaction, merchant, amount, allowed account
 * types, creation time and QR code type. It can be passed as a Parcelable under the EXTRA key.
 */
package kit.merci.wallet.service.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.MCIAccountType
import kotlinx.parcelize.Parcelize

/**
 * The qrCode value is kept outside the parsed JSON because Gson skips transient fields.
 */
@Parcelize
data class MCIPayPurchaseDataResponse(
    @SerializedName("transaction-id")
    val transactionID: String? = null,
    @SerializedName("merchant-name")
    val merchantName: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("allowed-sources")
    val allowedSources: List<MCIAccountType>? = null,
    @SerializedName("created-at")
    val createdAt: String? = null,
    val type: MCIPayQRCodeType? = null,
    @Transient
    var qrCode: String? = null
) : Parcelable {

    companion object {
        /**
         * The key under which this object is put into and read from an intent's extras.
         */
        const val EXTRA = "PAY_PURCHASE_DATA"
    }

}
