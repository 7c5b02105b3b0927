/*
 * Builds time-based one-time passwords from an otpauth URL and caches each one until the second it
 * stops being valid. Only url is a constructor property, so it alone is parcelled and compared by
 * equals; the transient fields are filled lazily by generate on the first getPassword call.
 * getPassword shifts the clock by a stored offset, hashes through SecurityController, and on a new
 * code calls calcExpirationDate, which probes forward second by second for the change.
 * getRemainingSeconds and getQRCodeToken read that cached state.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.security.SecurityController
import foundation.merci.external.session.SessionManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.FORMAT_BRL
import foundation.merci.external.util.exts.formatCurrency
import java.net.URL
import java.util.Date
import kotlin.math.abs

data class MCICustomerAccountToken(private val url: String? = null) : Parcelable {

    @Transient
    private var digits = 0
    @Transient
    private var factor: SecurityController.SecurityFactor? = null
    @Transient
    private var lastPassword: String? = null
    /**
     * Stays 0.0 until generate runs; afterwards it is the step length in seconds, 30 when the URL
     * gives none.
     */
    @Transient
    var period = 0.0
    @Transient
    private var secret: String? = null
    @Transient
    private var algorithm: SecurityController.SecurityAlgorithm = SecurityController.SecurityAlgorithm.SHA_1
    /**
     * Starts as the construction time, so getRemainingSeconds is zero or negative before the first
     * password.
     */
    @Transient
    private var expirationDate = Date()

    fun getPassword(sharedPreferences: FoundationPreferences): String {
        if (secret == null) {
            generate()
        }
        val correctedDate = getCorrectedDate(sharedPreferences)
        // The cached code is reused while more than one second remains: expiring at 10 000 ms, it
        // is returned at 8 500 ms but rehashed at 9 500 ms.
        if (lastPassword != null && expirationDate.time - 1000 > correctedDate.time) {
            return lastPassword!!
        }
        val newPassword = SecurityController.hash(correctedDate, factor!!, algorithm, digits, secret)
        // Expiration is recalculated only when the code changed; this also stops the nested
        // getPassword call in calcExpirationDate from recursing within the same step.
        if (newPassword != lastPassword) {
            lastPassword = newPassword
            calcExpirationDate(sharedPreferences, correctedDate)
        }
        return lastPassword!!
    }

    /**
     * Calculate the expiration range, at second based time.
     */
    @Throws(CDTCustomerAccountTokenInvalidExpirationDateException::class)
    private fun calcExpirationDate(sharedPreferences: FoundationPreferences, correctedDate: Date) {
        if (secret == null) {
            generate()
        }
        // lastPassword is already set, so this nested call rehashes the same step and returns that
        // code as the reference.
        val password = getPassword(sharedPreferences)
        var newExpirationDate: Date? = null
        // The inclusive range probes period + 1 seconds; the first second whose hash differs
        // becomes the expiration, e.g. with period 30 and a code changing 18 s ahead the loop
        // stops at i = 18.
        for (i in 0..period.toInt()) {
            val now = Date(correctedDate.time + i * 1000)
            try {
                val currentPassword = SecurityController.hash(now, factor!!, algorithm, digits, secret)
                if (currentPassword != password) {
                    newExpirationDate = now
                    break
                }
            } catch (error: Exception) {
                // A failing hash for one second is logged and the scan moves on to the next
                // second.
                MerciLogger.debug(throwable = error)
            }

        }
        if (newExpirationDate == null) {
            throw CDTCustomerAccountTokenInvalidExpirationDateException()
        }
        expirationDate = newExpirationDate
    }

    /**
     * Current date shifted by the stored time difference, when that difference is small enough.
     */
    private fun getCorrectedDate(sharedPreferences: FoundationPreferences): Date {
        var date = Date()
        val timeDiffInSeconds = sharedPreferences.getTimeDiffInSeconds()
        // 5 min * 60 sec = 300 sec
        if (abs(timeDiffInSeconds) < 300) {
            // A difference of 45 moves the date 45 000 ms ahead; 400 or -400 fails the check above
            // and leaves the device clock unchanged.
            date = Date(date.time + (timeDiffInSeconds * 1000).toLong())
        }
        return date
    }

    /**
     * Seconds left until the current password expires.
     */
    fun getRemainingSeconds(sharedPreferences: FoundationPreferences): Int {
        val correctedDate = getCorrectedDate(sharedPreferences)
        // Dividing by 1000.0 and calling toInt truncates toward zero, so 18 500 ms left gives 18
        // and 700 ms gives 0.
        return ((expirationDate.time - correctedDate.time) / 1000.0).toInt()
    }

    /**
     * Does the setup parsing the url string fields
     */
    @Throws(CDTCustomerAccountTokenBaseException::class)
    private fun generate() {
        if (url == null || !url.startsWith("otpauth")) {
            throw CDTCustomerAccountTokenInvalidURLSchemeException()
        }
        // Swapping the scheme for http lets java.net.URL parse the rest so its query string can be
        // read.
        val httpUrl = URL(url.replace("otpauth", "http"))
        val query = HashMap<String, String>()
        for (data in httpUrl.query.split("&")) {
            // Only pieces that split into exactly two parts are kept, and a later duplicate name
            // overwrites an earlier one.
            val queryData = data.split("=")
            if (queryData.size == 2) {
                query[queryData[0]] = queryData[1]
            }
        }
        if (query.isEmpty()) {
            throw CDTCustomerAccountTokenInvalidURLSchemeException()
        }
        try {
            // A missing or non-numeric period or digits value falls back to 30 or 6; errors thrown
            // by the parsers are rewrapped with an Error parsing url prefix.
            period = parseTimerPeriod(query["period"]) ?: 30.0
            algorithm = parseAlgorithm(query["algorithm"]) ?: SecurityController.SecurityAlgorithm.SHA_1
            digits = parseDigits(query["digits"]) ?: 6
            secret = parseSecret(query["secret"])
        } catch (error: CDTCustomerAccountTokenBaseException) {
            throw CDTCustomerAccountTokenBaseException("Error parsing url: ${error.message}")
        }
        try {
            // factor is only built once the period and the digits have both passed their checks.
            validatePeriod(period)
            validateDigits(digits)
            factor = SecurityController.SecurityFactor(period)
        } catch (error: CDTCustomerAccountTokenBaseException) {
            throw CDTCustomerAccountTokenBaseException("Validation error: " + error.message)
        }

    }

    /**
     * Parse the period field from url string
     */
    private fun parseTimerPeriod(rawValue: String?): Double? {
        return rawValue?.toDoubleOrNull()
    }

    /**
     * Parse the algorithm field from url string
     */
    @Throws(CDTCustomerAccountTokenBaseException::class)
    private fun parseAlgorithm(rawValue: String?): SecurityController.SecurityAlgorithm? {
        return SecurityController.SecurityAlgorithm.createFromString(rawValue)
                ?: throw CDTCustomerAccountTokenBaseException("Invalid algorithm")
    }

    /**
     * Parse the digits field from url string
     */
    private fun parseDigits(rawValue: String?): Int? {
        return rawValue?.toIntOrNull()
    }

    /**
     * Parse the secret field from url string
     */
    @Throws(CDTCustomerAccountTokenMissingSecretException::class)
    private fun parseSecret(rawValue: String?): String? {
        // The secret is taken exactly as it appears in the raw query string, with no
        // percent-decoding.
        return rawValue ?: throw CDTCustomerAccountTokenMissingSecretException()
    }

    /**
     * Checks the validity of the digits
     */
    @Throws(CDTCustomerAccountTokenInvalidDigitsException::class)
    private fun validateDigits(digits: Int) {
        if (digits < 3 || digits > 8) {
            throw CDTCustomerAccountTokenInvalidDigitsException()
        }
    }

    /**
     * Checks the validity of the period
     */
    @Throws(CDTCustomerAccountTokenInvalidTimerPeriodException::class)
    private fun validatePeriod(period: Double) {
        if (period <= 0) {
            throw CDTCustomerAccountTokenInvalidTimerPeriodException()
        }
    }

    /**
     * Returns and prepare the user token
     */
    fun getQRCodeToken(foundationPreferences: FoundationPreferences, value: Double): String {
        // If the BRL format yields R$ 12,34, the stripped amount is 1234 and padStart makes it
        // 0000001234; longer amounts are not truncated.
        return SessionManager.session?.customer?.cpf +
                getPassword(foundationPreferences) +
                value.formatCurrency(FORMAT_BRL)
                        .replace("[^0-9]*".toRegex(), "")
                        .padStart(10, '0')
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return an integer value
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel instance.
     *
     * @param parcel The [Parcel] in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only url is written; the transient state is regenerated on the next getPassword after
        // createFromParcel.
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<MCICustomerAccountToken> {
        override fun createFromParcel(parcel: Parcel): MCICustomerAccountToken {
            return MCICustomerAccountToken(parcel.readString())
        }

        override fun newArray(size: Int): Array<MCICustomerAccountToken?> {
            return arrayOfNulls(size)
        }

    }
}
