/*
 * Profession entry for search lists, identified by its numeric id rendered as text.
 */
package kit.merci.common.services.data.model

import foundation.merci.external.data.model.contract.SearchableItem

data class MCIProfession(val id: Int, val name: String) : SearchableItem {
    override val identifier: String get() = "$id"
    override val title: String get() = name
    override val subtitle: String get() = name

    /**
     * Content equality checks only name and ignores id.
     */
    override fun areContentsTheSame(other: SearchableItem): Boolean =
        other is MCIProfession && name == other.name
}
