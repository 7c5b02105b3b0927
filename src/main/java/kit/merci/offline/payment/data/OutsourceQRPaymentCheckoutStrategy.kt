/*
 * Checkout strategy of type PAY_OUTSOURCE_QR for a given transaction id and amount, with the
 * caller choosing which account types may be used. Unlike MyQRPaymentCheckoutStrategy, it loads
 * accounts and requires a password, while analytics stay off. The account filter, available limit
 * and balance details follow the same payment rules. The three constructor values are the entire
 * parcel state.
 */
package kit.merci.offline.payment.data

import android.os.Parcel
import android.os.Parcelable
import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType

class OutsourceQRPaymentCheckoutStrategy(
    override val transactionId: String,
    override val amount: Double,
    override val allowedAccountTypes: List<MCIAccountType>
) : CheckoutStrategy(transactionId, amount) {

    override val type: CheckoutStrategyType
        get() = CheckoutStrategyType.PAY_OUTSOURCE_QR

    override val shouldTrackAnalytics: Boolean
        get() = false

    override val shouldLoadAccounts: Boolean
        get() = true

    override val requiresPassword: Boolean
        get() = true

    override val accountFilter: (account: MCICustomerAccount) -> Boolean
        get() = { it.product?.allowPayment ?: false }

    override fun getAvailableLimit(account: MCICustomerAccount): Double {
        return account.getPaymentAvailableLimit()
    }

    override fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean {
        return account.balance?.limits?.payment?.showDetails == true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flagsQueue: Int) = with(parcel) {
        writeString(transactionId)
        writeDouble(amount)
        // Types are written as a count followed by each enum name; e.g. two types write 2 and then
        // two strings. createFromParcel reads them back in exactly this order.
        writeInt(allowedAccountTypes.size)
        allowedAccountTypes.forEach {
            writeString(it.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutsourceQRPaymentCheckoutStrategy> =
            object : Parcelable.Creator<OutsourceQRPaymentCheckoutStrategy> {
                override fun createFromParcel(source: Parcel) = with(source) {
                    val id = readString()
                    val amount = readDouble()
                    val size = readInt()
                    val types = MutableList(size) {
                        // valueOf throws if a stored name matches no MCIAccountType constant, and
                        // the !! throws on a null string.
                        MCIAccountType.valueOf(readString()!!)
                    }
                    OutsourceQRPaymentCheckoutStrategy(id!!, amount, types)
                }

                override fun newArray(size: Int): Array<OutsourceQRPaymentCheckoutStrategy?> = arrayOfNulls(size)
            }
    }
}
