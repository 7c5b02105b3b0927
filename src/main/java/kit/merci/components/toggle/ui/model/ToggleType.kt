package kit.merci.components.toggle.ui.model

/*
* Style types of the Toggle component, identified by an integer value.
*/
enum class ToggleType(val value: Int) {
    ONE(1), TWO(2), THREE(3);

    companion object {
        private val map = values().associateBy(ToggleType::value)
        /**
         * Returns null for any value other than 1, 2 or 3.
         */
        fun fromInt(type: Int) = map[type]
    }
}
