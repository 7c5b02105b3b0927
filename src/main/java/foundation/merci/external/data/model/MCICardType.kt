/*
 * Physical or virtual card kind, with a Portuguese display label.
 */
package foundation.merci.external.data.model

enum class MCICardType {
    PHYSICAL,
    VIRTUAL,
    UNKNOWN;

    /**
     * UNKNOWN yields an empty label.
     */
    fun displayName(): String = when (this) {
        PHYSICAL -> "físico"
        VIRTUAL -> "virtual"
        else -> ""
    }
}
