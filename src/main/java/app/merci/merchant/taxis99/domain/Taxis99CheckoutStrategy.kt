/*
 * Configures checkout for the TAXIS_99 strategy: it offers only valid account types whose product
 * allows marketplace use, spends against the marketplace limit, and requires a password. It is
 * Parcelable, so writeToParcel and createFromParcel must keep the same field order.
 */
package app.merci.merchant.taxis99.domain

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount

import kit.merci.checkout_v2.model.MCICheckoutCustomInputData
import kit.merci.checkout_v2.model.MCITaxis99CustomInputData
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType

class Taxis99CheckoutStrategy(
    transactionId: String?,
    amount: Double?,
    private val inputData: MCITaxis99CustomInputData
) : CheckoutStrategy(transactionId, amount) {

    override val type: CheckoutStrategyType get() = CheckoutStrategyType.TAXIS_99
    override val allowedAccountTypes: List<MCIAccountType> get() = MCIAccountType.validTypes()
    /**
     * An account whose product is null, or whose allowMarketplace is false or null, is filtered
     * out.
     */
    override val accountFilter: (MCICustomerAccount) -> Boolean = { account ->
        account.product?.allowMarketplace == true
    }
    override val requiresPassword: Boolean = true
    override val shouldLoadAccounts: Boolean = true
    override val shouldTrackAnalytics: Boolean = true

    override fun getAvailableLimit(account: MCICustomerAccount): Double {
        return account.getMarketPlaceAvailableLimit()
    }

    override fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean {
        // Any null link in the balance chain hides the details.
        return account.balance?.limits?.marketPlace?.showDetails ?: false
    }

    override val customInputData: MCICheckoutCustomInputData
        get() = inputData

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        // The int flag tells the reader whether a double follows. For example, amount 12.5 writes
        // 1 then 12.5, while null writes only 0.
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(inputData, flags)
    }

    companion object CREATOR : Parcelable.Creator<Taxis99CheckoutStrategy> {
        override fun createFromParcel(parcel: Parcel): Taxis99CheckoutStrategy {
            // Kotlin evaluates arguments left to right, so the reads run in the written order. The
            // !! throws if inputData was written as null.
            return Taxis99CheckoutStrategy(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readParcelable(Taxis99CheckoutStrategy::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Taxis99CheckoutStrategy?> {
            return arrayOfNulls(size)
        }
    }
}
