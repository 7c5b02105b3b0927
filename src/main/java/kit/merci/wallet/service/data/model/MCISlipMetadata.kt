/*
 * Holds bank slip dates; the due date, unlike the other two, stays a raw string.
 */
package kit.merci.wallet.service.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class MCISlipMetadata(
    @SerializedName("dataDocumento") val documentDate: Date?,
    @SerializedName("dataProcessamento") val processingDate: Date?,
    @SerializedName("dataVencimento") val dueDateRaw: String?,
)
