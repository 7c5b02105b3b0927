/*
 * Holds the customer home payload and answers lookups over it: merchants by category, subcategory,
 * service type or id, and the popular and favorite lists in the order of their id lists. The
 * merchant list is the only mutable field, and filterMerchants replaces it. Calling
 * filterMerchants first removes UNKNOWN service types from every lookup that reads merchants. The
 * nullable extension properties read settings with fallback values, so callers can pass a missing
 * home.
 */
package foundation.merci.external.data.model

import foundation.merci.external.util.MerciLogger

data class MCICustomerHome internal constructor(
    internal val issuers: List<MCIIssuer>? = null,
    var merchants: List<MCIMerchant>? = null,
    val categories: List<MCIMerchantCategory>? = null,
    val favorites: List<String>? = null,
    val popular: List<String>? = null,
    val support: MCISupport? = null,
    val settings: MCISettings? = null,
    val customer: MCICustomerHomeData? = null
) {

    /**
     * Assigns a new filtered list rather than changing the old one; a null list stays null.
     */
    fun filterMerchants() {
        merchants = merchants?.filter { it.serviceType != MCIMerchantServiceType.UNKNOWN }
    }

    fun getMerchants(category: MCIMerchantCategory): List<MCIMerchant> {
        val mMerchants = merchants
        val mSubcategories = category.subcategories
        if (mSubcategories != null && mMerchants != null) {
            // Merges the merchant ids of every subcategory and skips those with null id lists.
            // Each merchant still appears once, because the filter walks the merchant list, not
            // the ids.
            val mSubcategoryIds = mSubcategories.filter { it.merchantIds != null }.map { it.merchantIds!! }.flatten()
            return mMerchants.filter { mSubcategoryIds.contains(it.id) }
        }
        // Returns an empty list, not null, when the category has no subcategories or merchants are
        // absent.
        return listOf()
    }

    fun getMerchants(subcategory: MCIMerchantSubCategory?): List<MCIMerchant> {
        val mSubategoryMerchantIds = subcategory?.merchantIds
        val mMerchants = merchants
        // The subcategory != null check is already implied by the null-safe read of merchantIds
        // above.
        if (subcategory != null && mMerchants != null && mSubategoryMerchantIds != null) {
            return mMerchants
                .filter { mSubategoryMerchantIds.contains(it.id) }
        }
        return listOf()
    }

    fun getPopularMerchants(): List<MCIMerchant>? {
        val mMerchantIds = popular ?: return null
        // The result follows the order of the popular ids. With popular ["b","a"], merchants a and
        // b come back as b, a. Ids with no matching merchant are left out.
        return merchants?.filter { mMerchantIds.contains(it.id) }?.sortedWith { o1, o2 ->
            mMerchantIds.indexOf(o1.id).compareTo(mMerchantIds.indexOf(o2.id))
        }
    }

    fun getFavoriteMerchants(): List<MCIMerchant>? {
        // Same ordering rule as getPopularMerchants, driven by favorites instead.
        val mMerchantIds = this.favorites ?: return null
        return merchants?.filter { mMerchantIds.contains(it.id) }?.sortedWith { o1, o2 ->
            mMerchantIds.indexOf(o1.id).compareTo(mMerchantIds.indexOf(o2.id))
        }
    }

    fun getMerchantsFromServiceType(serviceType: MCIMerchantServiceType): List<MCIMerchant>? {
        return merchants?.filter { merchant -> merchant.serviceType == serviceType }
    }

    internal fun getIssuerWithId(issuerId: String?): MCIIssuer? {
        // A null issuerId matches only an issuer whose id is also null.
        return issuers?.firstOrNull() { it.id == issuerId }
    }

    fun getMerchantCategory(merchant: MCIMerchant?): MCIMerchantCategory? {
        if (merchant == null) return null
        // Returns the first category, in list order, whose subcategories list the merchant's id.
        // The return inside the innermost lambda exits the whole method.
        categories?.forEach { cat ->
            cat.subcategories?.forEach { subcat ->
                subcat.merchantIds?.forEach { merchantId ->
                    if (merchantId == merchant.id)
                        return cat
                }
            }
        }
        return null
    }

    fun getMerchant(merchantId: String?): MCIMerchant? {
        return merchants?.firstOrNull { merchant -> merchant.id == merchantId }
    }

    fun findCategory(type: MCICategoryType): MCIMerchantCategory? {
        return categories?.firstOrNull() { it.type == type }
    }

    fun debugMerchants() {
        merchants?.forEach {
            MerciLogger.debug { "-Merchant- ID: ${it.id}" }
            MerciLogger.debug { "-Merchant- Name: ${it.name}" }
            MerciLogger.debug { "-Merchant- ServiceType: ${it.serviceType}" }
            MerciLogger.debug { "-Merchant- ActionType: ${it.action?.type}" }
            MerciLogger.debug { "-Merchant- ActionUrl: ${it.action?.url}" }
        }

    }

    fun debugCategories() {
        categories?.forEach { category ->
            MerciLogger.debug { "-Category- Name: " + category.name + " Type: " + category.type }
            category.subcategories?.forEach {
                it.debug()
            }
        }
    }

    /**
     * Logs the raw popular ids first, then the matched merchants. Ids with no merchant appear only
     * in the first list.
     */
    fun debugPopular() {
        popular?.forEach {
            MerciLogger.debug { "Popular[1]: $it" }
        }
        val popularMerchants = getPopularMerchants()
        popularMerchants?.forEach {
            MerciLogger.debug { "Popular[2]: ${it.id}" }
        }
    }
}

/**
 * Falls back to 8 when the home, its settings or the home settings are null. The same holds for
 * the two limits below.
 */
val MCICustomerHome?.categoriesMaxCount: Int
    get() = this?.settings?.home?.categories ?: 8

val MCICustomerHome?.popularMaxCount: Int
    get() = this?.settings?.home?.popular ?: 8

val MCICustomerHome?.favoritesMaxCount: Int
    get() = this?.settings?.home?.favorites ?: 8

/**
 * Falls back to 60 seconds when no quiz timer is set.
 */
val MCICustomerHome?.quizTimerInSeconds: Int
    get() = this?.settings?.wallet?.quiz?.timerInSeconds ?: 60

/**
 * A null at any step reads as false.
 */
val MCICustomerHome?.isGooglePayAvailable: Boolean
    get() = this?.settings?.availability?.tokenization?.googlePay == true

val MCICustomerHome?.isSamsungPayAvailable: Boolean
    get() = this?.settings?.availability?.tokenization?.samsungPay == true

fun MCICustomerHome?.hasAvailablePaymentOption(): Boolean =
    isGooglePayAvailable || isSamsungPayAvailable

val MCICustomerHome?.isVirtualCardPLAvailable: Boolean
    get() = this?.settings?.availability?.privateLabel?.virtualCard == true

val MCICustomerHome?.isEmailVerificationMandatory: Boolean?
    get() = this?.settings?.availability?.isEmailValidationMandatory

val MCICustomerHome?.isEmailVerified: Boolean?
    get() = this?.customer?.isEmailVerified

/**
 * True only when verification is explicitly mandatory and the customer is explicitly unverified. A
 * null on either side gives false.
 */
fun MCICustomerHome?.shouldVerifyEmail(): Boolean =
    isEmailVerificationMandatory == true && isEmailVerified == false

fun MCICustomerHome?.hasInstallmentPlans(): Boolean =
    this?.settings?.availability?.payment?.installmentPlans == true

fun MCICustomerHome?.watchDockIsAvailable(): Boolean =
    this?.settings?.availability?.watchDock == true
