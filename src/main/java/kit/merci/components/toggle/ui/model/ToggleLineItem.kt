package kit.merci.components.toggle.ui.model

/**
 * equals and hashCode include the mutable isSelected and the onClick lambda.
 */
data class ToggleLineItem<T>(
    val title: String?,
    val value: String?,
    val bottomText: String? = null,
    val raw: T, // Original raw data.
    var isSelected: Boolean = false,
    // Callback receiving the raw typed item when clicked.
    var onClick: (T) -> Unit
)
