package foundation.merci.external.data.model

/**
 * The receiver may be null. A missing home setting falls back to 8, as do the popular and
 * favorites limits.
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
 * A null flag counts as unavailable, as in every availability check here.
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
 * Only an explicit false counts as unverified. A null on either flag never asks for verification.
 */
fun MCICustomerHome?.shouldVerifyEmail(): Boolean =
    isEmailVerificationMandatory == true && isEmailVerified == false

fun MCICustomerHome?.hasInstallmentPlans(): Boolean =
    this?.settings?.availability?.payment?.installmentPlans == true

fun MCICustomerHome?.watchDockIsAvailable(): Boolean =
    this?.settings?.availability?.watchDock == true
