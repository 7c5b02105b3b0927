/*
 * Maps raw sub-module strings from dynamic links onto enum constants.
 */
package foundation.merci.external.data.model

enum class MCIDynamicLinkSubModule(private val rawName: String) {
    CELLPHONE_RECHARGE("cellphone_recharge"),
    PIX("pix"),
    TV_RECHARGE("tv_recharge"),
    VOUCHER("voucher"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is exact and case-sensitive, so an unmatched string such as "PIX" falls back
         * to UNKNOWN rather than null.
         */
        fun fromString(rawName: String) = MCIDynamicLinkSubModule.values().find { it.rawName == rawName }
            ?: UNKNOWN
    }
}
