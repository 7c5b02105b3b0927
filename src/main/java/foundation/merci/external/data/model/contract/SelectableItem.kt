/*
 * Adds a mutable checked flag to searchable items while keeping identifier-based sameness.
 */
package foundation.merci.external.data.model.contract

interface SelectableItem : SearchableItem {
    var checked: Boolean

    override fun areItemsTheSame(other: SearchableItem): Boolean {
        return super.areItemsTheSame(other)
    }
}
