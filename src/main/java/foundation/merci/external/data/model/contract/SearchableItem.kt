/*
 * Contract for list items: sameness is decided by identifier alone, content equality is left to
 * each implementer, and the custom title is absent unless overridden.
 */
package foundation.merci.external.data.model.contract

interface SearchableItem {
    val identifier: String
    val title: String
    val subtitle: String

    fun getCustomTitle(): String? = null

    fun areItemsTheSame(other: SearchableItem): Boolean {
        return this.identifier == other.identifier
    }

    fun areContentsTheSame(other: SearchableItem): Boolean
}
