/*
 * Process-wide mutable state shared between screens: current selections (issuer, product, account,
 * category, merchant, voucher), last location, forgot-password values and a transaction amount.
 * Two PublishSubjects broadcast location-permission changes and newly added accounts to
 * subscribers. All fields are plain vars, so readers see whatever was last assigned.
 */
package foundation.merci.external.data.local

import android.location.Location

import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIIssuer
import foundation.merci.external.data.model.MCIIssuerProduct
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.data.model.MCIMerchantSubCategory
import foundation.merci.external.data.model.MCIVoucher

import io.reactivex.rxjava3.subjects.PublishSubject

@Deprecated("Split class. Define another solution")
object ProfileRepository {

    internal var selectedProduct: MCIIssuerProduct? = null

    internal var selectedIssuer: MCIIssuer? = null

    var selectedAccount: MCICustomerAccount? = null

    var shouldGoToPurchaseAfterActivatingAccount = false

    var lastLocation: Location? = null

    private var locationPermissionGranted: Boolean? = null

    val locationPermissionGrantedSubject = PublishSubject.create<Boolean>()

    val accountAddedSubject = PublishSubject.create<MCICustomerAccount>()

    var forgotPasswordUUID: String? = null
    var forgotPasswordNewPwd: String? = null

    var selectedCategory: MCIMerchantCategory? = null
    var selectedMerchant: MCIMerchant? = null
    var selectedSubCategory: MCIMerchantSubCategory? = null

    var transactionAmount: Double = 0.0

    /**
     * Emits only when the value changes; since the stored value starts as null, the first call
     * always emits. PublishSubject does not replay, so later subscribers miss earlier values.
     */
    fun postLocationPermissionGranted(granted: Boolean) {
        if (locationPermissionGranted != granted) {
            locationPermissionGranted = granted
            locationPermissionGrantedSubject.onNext(granted)
        }
    }

    /**
     * Clears only these four fields; category, merchant, sub-category, amount, voucher, location
     * and forgot-password UUID keep their values.
     */
    fun resetAll() {
        selectedIssuer = null
        selectedProduct = null
        selectedAccount = null
        forgotPasswordNewPwd = null
    }

    var voucher: MCIVoucher? = null
}
