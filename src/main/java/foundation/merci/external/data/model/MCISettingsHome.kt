/*
 * Holds three mutable home section counts, each defaulting to 4.
 */
package foundation.merci.external.data.model

data class MCISettingsHome(
    var categories: Int = 4,
    var favorites: Int = 4,
    var popular: Int = 4
)
