/*
 * Gson model of payment availability, where both QR code availability and the installment-plans
 * flag are nullable and default to null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class PaymentAvailability(
    @SerializedName("qrcode")
    val qrCode: ReadWriteAvailability? = null,
    @SerializedName("installment-plans")
    val installmentPlans: Boolean? = null
)
