/*
 * Describes one earlier invoice read from JSON, keeping its dates as raw strings; only the closure
 * date is turned into a Date, on request.
 */
package kit.merci.wallet.service.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import foundation.merci.external.util.exts.parseDate

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIPreviousInvoice(
    val id: String? = null,
    @SerializedName("due-date") val dueDate: String? = null,
    @SerializedName("closure-date") val closureDate: String? = null,
    val status: InvoiceStatus? = null
) : Parcelable {

    /**
     * A null closureDate returns null without calling parseDate.
     */
    fun getClosureDate(): Date? {
        return closureDate?.parseDate()
    }
}
