/*
 * Groups feature settings, each tagged by its JSON key: plain flags, nested availability objects
 * and an account limit. Every parameter has a default, so Kotlin adds a no-argument constructor
 * and missing keys keep those defaults.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

/**
 * payment is the only var, so it can be replaced after parsing; the two Boolean flags default to
 * false, not null.
 */
data class SettingsAvailability constructor(

    /**
     * Tag: faq
     * */
    @SerializedName("faq")
    val faq: Boolean? = null,

    /**
     * Tag: payment
     * */
    @SerializedName("payment")
    var payment: PaymentAvailability? = null,

    /**
     * Tag: home-available-tabs
     * */
    @SerializedName("home-available-tabs")
    val homeTabs: HomeTabsAvailability? = null,

    /**
     * Tag: vcn-tokenization
     * */
    @SerializedName("vcn-tokenization")
    val tokenization: TokenizationAvailability? = null,

    /**
     * Tag: private-label
     * */
    @SerializedName("private-label")
    val privateLabel: PrivateLabelAvailability? = null,

    /**
     * Tag: mandatory-email-validation
     * */
    @SerializedName("mandatory-email-validation")
    val isEmailValidationMandatory: Boolean = false,

    /**
     * Tag: watch-dock
     * */
    @SerializedName("watch-dock")
    val watchDock: Boolean = false,

    /**
     * Tag: max-registered-accounts
     * */
    @SerializedName("max-registered-accounts")
    val maxRegisteredAccounts: Int? = null
)
