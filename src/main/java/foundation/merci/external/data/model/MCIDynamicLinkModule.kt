/*
 * Names the modules a dynamic link can open, each matched by its raw path text.
 */
package foundation.merci.external.data.model

enum class MCIDynamicLinkModule(private val rawName: String) {
    MARKET_PLACE("marketplace"),
    PAY("payment"),
    WALLET("wallet"),
    WITHDRAW("withdraw"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact, so "Wallet" gives UNKNOWN.
         */
        fun fromString(rawName: String) = values().firstOrNull { it.rawName == rawName } ?: UNKNOWN
    }
}
