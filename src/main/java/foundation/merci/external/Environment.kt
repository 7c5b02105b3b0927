/*
 * Lists the environments the client can target, with a lookup from a build flavor name.
 */
package foundation.merci.external

enum class Environment {
    PRODUCTION,
    SANDBOX,
    UNDEFINED;

    companion object {
        /**
         * Matches only the exact lowercase strings, so "Sandbox" or "" yields UNDEFINED.
         */
        fun fromFlavor(flavor: String): Environment {
            return when (flavor) {
                "sandbox" -> SANDBOX
                "production" -> PRODUCTION
                else -> UNDEFINED
            }
        }
    }
}
