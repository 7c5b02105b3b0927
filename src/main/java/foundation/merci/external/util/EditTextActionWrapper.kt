/*
 * Pairs an edit text's processing and validity flags with optional view and error ids.
 */
package foundation.merci.external.util

internal data class EditTextActionWrapper(
    val processing: Boolean,
    val valid: Boolean,
    val editTextId: Int?,
    val viewIdToHideOnError: Int?,
    val errorViewId: Int?,
    val errorString: Int?,
)
