/*
 * Holds one voucher, phone-recharge or TV-recharge transaction, read from JSON through Gson's
 * hyphenated names and passed between Android components as a Parcel. Instances come from Gson,
 * from fromTransactionDetails, or from CREATOR reading a parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order. code() and checkoutMode() both work
 * from whichever of pin, phoneNumber and contract are set.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.checkout.CheckoutModule
import foundation.merci.external.util.CommonUtils
import java.util.Date

/**
 * merchantId is the only var, so it is the one field that can change after construction; every
 * other field is fixed once built.
 */
data class MCIVoucherTransaction(val id: String,
                                 val pin:String?,
                                 val serial: String?,
                                 val amount: String?,
                                 val currency: String?,
                                 val receipt: String?,
                                 val contract: String?,
                                 @SerializedName("phone-number") val phoneNumber: String?,
                                 @SerializedName("merchant-id")var merchantId: String?,
                                 @SerializedName("created-at") val createdAt: Date?,
                                 @SerializedName("action-url") val actionUrl: String?,
                                 @SerializedName("qrcode") val qrCode: String?) : Transaction, MCIPaymentResult {
    fun amountText(): String = CommonUtils.formatCurrencyValue(amount)

    /**
     * Returns the first non-null of pin, phoneNumber and contract. For example, pin null,
     * phoneNumber "0700" and contract "X" give "0700". The result is null only when all three are
     * null.
     */
    fun code(): String? = pin ?: (phoneNumber ?: contract)

    /**
     * pin is ignored here, and phoneNumber is checked before contract. A transaction with both is
     * PHONE_RECHARGE, and one with neither is VOUCHER.
     */
    fun checkoutMode(): CheckoutModule = when {
        phoneNumber != null -> CheckoutModule.PHONE_RECHARGE
        contract != null -> CheckoutModule.TV_RECHARGE
        else -> CheckoutModule.VOUCHER
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, and createFromParcel reads it back in exactly this
     * order. Any added or moved field must change both places. createdAt goes through
     * writeSerializable because Parcel has no Date writer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(pin)
        writeString(serial)
        writeString(amount)
        writeString(currency)
        writeString(receipt)
        writeString(contract)
        writeString(phoneNumber)
        writeString(merchantId)
        writeSerializable(createdAt)
        writeString(actionUrl)
        writeString(qrCode)
    }


    companion object {
        /**
         * Copies each payload field one to one, except currency, which is always null on this
         * path.
         */
        fun fromTransactionDetails(details: MCITransactionDetails): MCIVoucherTransaction =
                MCIVoucherTransaction(details.payload.id,
                        details.payload.pin,
                        details.payload.serial,
                        details.payload.amount,
                        null,
                        details.payload.receipt,
                        details.payload.contract,
                        details.payload.phoneNumber,
                        details.payload.merchantId,
                        details.payload.createdAt,
                        details.payload.actionUrl,
                        details.payload.qrCode)


        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIVoucherTransaction> {
            override fun createFromParcel(source: Parcel): MCIVoucherTransaction = source.run {
                // id is a non-null property, so a null first string in the parcel makes this !!
                // throw.
                MCIVoucherTransaction(id = readString()!!,
                        pin = readString(),
                        serial = readString(),
                        amount = readString(),
                        currency = readString(),
                        receipt = readString(),
                        contract = readString(),
                        phoneNumber = readString(),
                        merchantId = readString(),
                        createdAt = readSerializable() as Date?,
                        actionUrl = readString(),
                        qrCode = readString())
            }

            override fun newArray(size: Int): Array<MCIVoucherTransaction?> = arrayOfNulls(size)
        }
    }
}
