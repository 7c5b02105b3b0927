/*
 * Defines the checkout strategy for marketplace purchases, which carries the transaction id,
 * amount, contract, merchant and a chosen strategy type, and can be passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order:
 * id, amount flag and amount, contract, merchant, then type name. The strategy always requires a
 * password, loads accounts and tracks analytics. It offers only accounts whose product allows
 * marketplace use, and it reads limits from the marketplace part of the balance.
 */
package kit.merci.marketplace.data.model

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount

import kit.merci.analytics.model.ParamMerchant
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.CheckoutStrategyType

class MarketPlaceCheckoutStrategy(
    transactionId: String?,
    amount: Double?,
    contract: String?,
    merchant: ParamMerchant?,
    private val checkoutStrategyType: CheckoutStrategyType
) : CheckoutStrategy(transactionId, amount, merchant, contract = contract) {

    override val type: CheckoutStrategyType
        get() = checkoutStrategyType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        // Writes a presence flag so that a null amount comes back as null. A flag of 0 means no
        // double follows, and a flag of 1 means one does.
        out.writeInt(if (amount == null) 0 else 1)
        amount?.let { out.writeDouble(it) }
        out.writeString(contract)
        out.writeParcelable(merchant, flags)
        // The type is stored by its enum name and rebuilt with valueOf, which throws if no
        // constant has that name.
        out.writeString(checkoutStrategyType.name)
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceCheckoutStrategy> {
        override fun createFromParcel(parcel: Parcel): MarketPlaceCheckoutStrategy {
            return MarketPlaceCheckoutStrategy(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readParcelable(MarketPlaceCheckoutStrategy::class.java.getClassLoader()),
                CheckoutStrategyType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MarketPlaceCheckoutStrategy?> {
            return arrayOfNulls(size)
        }
    }

    override val requiresPassword: Boolean
        get() = true

    override val shouldLoadAccounts: Boolean
        get() = true

    override val shouldTrackAnalytics: Boolean
        get() = true

    override val allowedAccountTypes: List<MCIAccountType>
        get() = MCIAccountType.validTypes()

    /**
     * The fallback to false excludes accounts that have no product or a null allowMarketplace
     * value.
     */
    override val accountFilter: (account: MCICustomerAccount) -> Boolean
        get() = {
            it.product?.allowMarketplace ?: false
        }

    override fun getAvailableLimit(account: MCICustomerAccount): Double {
        return account.getMarketPlaceAvailableLimit()
    }

    override fun shouldShowBalanceDetails(account: MCICustomerAccount): Boolean {
        // A null at any step of the balance, limits or marketPlace chain gives false, so no
        // details are shown.
        return account.balance?.limits?.marketPlace?.showDetails ?: false
    }
}
