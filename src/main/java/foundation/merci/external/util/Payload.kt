package foundation.merci.external.util

/**
 * Partial-bind payloads passed to RecyclerView's notifyItemChanged. SELECTED means only the
 * selection state of the row changed.
 */
enum class Payload {
    SELECTED
}
