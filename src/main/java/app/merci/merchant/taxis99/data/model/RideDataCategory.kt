/*
 * Maps category id strings to enum constants, and maps each constant one-to-one onto a
 * CategoryType.
 */
package app.merci.merchant.taxis99.data.model

enum class RideDataCategory(val id: String) {
    REGULAR_TAXI("REGULAR-TAXI"),
    TURBO_TAXI("99TAXI"),
    POP_99("99POP"),
    TOP_99("99TOP");

    companion object {
        /**
         * Exact, case-sensitive match on id; an unknown or null id yields null.
         */
        fun fromId(id: String?): RideDataCategory? = values().firstOrNull { it.id == id }
    }

    fun toCategoryType(): CategoryType {
        return when (this) {
            REGULAR_TAXI -> CategoryType.REGULAR_TAXI
            TURBO_TAXI -> CategoryType.TURBO_TAXI
            POP_99 -> CategoryType.POP_99
            TOP_99 -> CategoryType.TOP_99
        }
    }
}
