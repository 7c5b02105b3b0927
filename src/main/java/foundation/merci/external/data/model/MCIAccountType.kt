/*
 * Lists the account types that Gson maps from hyphenated JSON values, plus an UNKNOWN fallback.
 * fromValue turns a string into a type without throwing.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCIAccountType {

    @SerializedName("digital")
    DIGITAL,

    @SerializedName("private-label")
    PRIVATE_LABEL,

    @SerializedName("benefits")
    BENEFITS,

    UNKNOWN;

    companion object {

        /**
         * UNKNOWN is left out, so callers get only the three types that have a JSON value.
         */
        fun validTypes() = listOf(DIGITAL, PRIVATE_LABEL, BENEFITS)

        /**
         * Matches Kotlin constant names such as "PRIVATE_LABEL", not the JSON values, so
         * "private-label" or any other string returns UNKNOWN.
         */
        fun fromValue(value: String): MCIAccountType {
            return try {
                MCIAccountType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
