/*
 * Describes a bill payment as parsed from JSON and passed around as a Parcelable Transaction. Its
 * equality and hash use only the payment's amount, parties, dates and charges. The companion
 * builds a filled-in instance.
 */
package kit.merci.wallet.service.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.Transaction
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIPaymentResponse(
    @SerializedName("payment-id")
    val paymentId: String?,
    @SerializedName("payment-source")
    val paymentSource: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("assignor")
    val assignor: String?,
    @SerializedName("assignor-document")
    val assignorDocument: String?,
    @SerializedName("discount")
    val discount: String?,
    @SerializedName("due-date")
    val dueDate: String?,
    @SerializedName("fine")
    val fine: String?,
    @SerializedName("interest")
    val interest: String?,
    @SerializedName("transaction-date")
    val transactionDate: String?,
    @SerializedName("total-charges")
    val totalCharges: String?,
    @SerializedName("status")
    val status: PaymentStatus? = PaymentStatus.UNKNOWN,
    @SerializedName("title")
    val title: String?,
    @SerializedName("bullet-color")
    val bulletColor: String?,
    @SerializedName("bar-code")
    val barCode: String?,
    var scheduled: Boolean = false
) : Parcelable, Transaction {

    /**
     * Ignores paymentId, paymentSource, status, title, bulletColor, barCode and scheduled, so two
     * responses that differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MCIPaymentResponse)
            return false
        if (amount == other.amount && assignor == other.assignor && assignorDocument == other.assignorDocument && discount == other.discount
            && dueDate == other.dueDate && fine == other.fine && interest == other.interest && transactionDate == other.transactionDate
            && totalCharges == other.totalCharges
        )
            return true
        return false
    }

    /**
     * Uses only fields that equals compares, so equal objects get equal hashes. Null strings join
     * as the text "null", so a null assignor with document "D" starts the key as "nullD". A null
     * amount hashes to 0.
     */
    override fun hashCode(): Int {

        return assignor.plus(assignorDocument).plus(discount).plus(dueDate).plus(fine).plus(interest).plus(transactionDate)
            .plus(totalCharges).hashCode() + amount.hashCode() * 31
    }

    companion object {
        /**
         * Returns a response with fixed field values, with interest left null. Only status and
         * scheduled come from the caller.
         */
        fun build(status: PaymentStatus, scheduled: Boolean) = MCIPaymentResponse(
            "",
            "Source",
            "10",
            "Assignor",
            "Assignor Document",
            "0",
            "2021/01/01",
            "2",
            null,
            "2021/01/01",
            "12",
            status,
            "Titulo",
            "#00e550",
            "Bar code",
            scheduled
        )
    }
}
